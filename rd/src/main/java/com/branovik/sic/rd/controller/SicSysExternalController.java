package com.branovik.sic.rd.controller;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.core.manager.SicSysExternalManager;
import com.branovik.sic.core.model.SicSysExternal;

import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 外部系统
 *
 */
@Tag(name = "外部系统表控制器")
@RestController
@RequestMapping("/dev/sysExternals/v1")
public class SicSysExternalController extends BaseController<SicSysExternalManager, SicSysExternal> {

}
