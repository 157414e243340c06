/*
 * Serves service choreography category endpoints under /dev/sicServiceChoreographyClassify/v1 and
 * stores categories as a tree through a parent id. Create and getCategoryList follow the same
 * rule: a blank parent id becomes "0". As a result, categories created without a parent are the
 * ones returned when the list is requested without an id. Each list call returns only the direct
 * children of the given parent, converted to view objects by the injected mapper.
 */
package com.branovik.sic.rd.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.core.manager.SicServiceChoreographyClassifyManager;
import com.branovik.sic.core.mapstruct.SicServiceChoreographyClassifyConvert;
import com.branovik.sic.core.model.SicServiceChoreographyClassify;
import com.branovik.sic.core.vo.SicServiceChoreographyClassifyVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.io.Serializable;
import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 服务编排分类控制器
 */
@RestController
@RequestMapping("/dev/sicServiceChoreographyClassify/v1")
@Tag(name = "服务编排分类控制器")
public class SicServiceChoreographyClassifyController  extends BaseController<SicServiceChoreographyClassifyManager, SicServiceChoreographyClassify> {
    /**
     * Mapper that getCategoryList uses to turn entity lists into view objects.
     */
    @Resource
    SicServiceChoreographyClassifyConvert sicServiceChoreographyClassifyConvert;

	@GetMapping("/detail/{id}")
    @Operation(summary = "服务编排分类数据详情", description = "服务编排分类数据详情")
    @Parameters({
          @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public SicServiceChoreographyClassifyVO detail(@PathVariable String id) throws Exception {
        SicServiceChoreographyClassify model = baseService.get(id);
        // Reads the entity by primary key and maps it onto the view object with copyProperties.
        return model.copyProperties(SicServiceChoreographyClassifyVO.class);
    }

    @Override
    @PostMapping
    @Operation(summary = "添加实体的接口")
    public ResponseInfoEnums create(@RequestBody SicServiceChoreographyClassify t) {
        // Blank covers null, empty and whitespace-only values. For example, a parentId of " " is
        // stored as "0", which makes the category top level.
        if(StrUtil.isBlank(t.getParentId())){
            t.setParentId("0");
        }
        boolean save = baseService.save(t);
        return save ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }

    @GetMapping("getCategoryList")
    @Operation(summary = "获取分类")
    @Parameter(name = "id", description = "上级id", in = ParameterIn.QUERY)
    public List<SicServiceChoreographyClassifyVO> getCategoryList(@RequestParam(required = false) String id){
        // With no id, or a blank one, the query targets "0", the value create stores for top-level
        // categories.
        if(StrUtil.isBlank(id)){
            id = "0";
        }
        // An equality match on parentId covers one level only; grandchildren need a further call
        // with a child's id.
        List<SicServiceChoreographyClassify> classifies = baseService.list(Wrappers.<SicServiceChoreographyClassify>lambdaQuery().eq(SicServiceChoreographyClassify::getParentId, id));
        return sicServiceChoreographyClassifyConvert.toVOs(classifies);
    }

}
