package com.branovik.sic.rd.controller;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.core.manager.SicApiVarManager;
import com.branovik.sic.core.model.SicApiVar;

import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @FileName 接口变量管理控制器
 */
@RestController
@RequestMapping("dev/apiVar/v1")
@Tag(name = "接口变量管理控制器")
public class SicApiVarController extends BaseController<SicApiVarManager, SicApiVar> {
}
