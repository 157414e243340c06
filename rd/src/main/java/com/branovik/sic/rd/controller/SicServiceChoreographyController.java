package com.branovik.sic.rd.controller;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.core.manager.SicServiceChoreographyManager;
import com.branovik.sic.core.model.SicServiceChoreography;

import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 服务编排表控制器
 * 
 */
@RestController("devSicServiceChoreographyController")
@RequestMapping("dev/serviceChoreographys/v1")
@Tag(name = "服务编排表控制器")
public class SicServiceChoreographyController extends BaseController<SicServiceChoreographyManager, SicServiceChoreography> {
}
