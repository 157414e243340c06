/*
 * Serves data set endpoints under /dev/sicDataSets/v1, each handing its work to the inherited
 * baseService, a SicDataSetManager. Detail reads the stored entity and maps it onto SicDataSetVO.
 * Run, export and header calls pass the request body to the manager unchanged. Create and update
 * override the base versions: each first calls getExist with the incoming id and code and stops on
 * any match, so the duplicate check and the write are two separate manager calls.
 */
package com.branovik.sic.rd.controller;

import cn.hutool.core.lang.Assert;

import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.core.manager.SicDataSetManager;
import com.branovik.sic.core.model.SicDataSet;
import com.branovik.sic.core.vo.SicDataSetVO;
import com.branovik.sic.data.set.run.DataSetRunResult;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据集控制器
 */
@RestController
@RequestMapping("/dev/sicDataSets/v1")
@Tag(name = "数据集控制器")
public class SicDataSetController extends BaseController<SicDataSetManager, SicDataSet> {
	@GetMapping("/detail/{id}")
    @Operation(summary = "数据集数据详情", description = "数据集数据详情")
    @Parameters({
          @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public SicDataSetVO detail(@PathVariable String id) throws Exception {
        // Loads the entity by primary key, then copyProperties builds the view object from the
        // entity's fields.
        SicDataSet model = baseService.get(id);
        return model.copyProperties(SicDataSetVO.class);
    }

    @PostMapping("/run")
    @Operation(summary = "运行数据集", description = "运行数据集")
    public DataSetRunResult run(@RequestBody SicDataSetVO dataSetVO) throws Exception {
        return baseService.run(dataSetVO);
    }

    @PostMapping("/exportData")
    @Operation(summary = "导出运行数据", description = "导出运行数据")
    public void exportData(HttpServletResponse response, @RequestBody SicDataSetVO dataSetVO) throws Exception {
        // Returns nothing here; any export output goes through the servlet response handed to the
        // manager.
        baseService.exportData(response, dataSetVO);
    }

    @PostMapping("/getStaticHeader")
    @Operation(summary = "获取表头", description = "获取表头")
    public List<String> getStaticHeader(@RequestBody SicDataSetVO sicDataSetVO) throws Exception {
        return baseService.getStaticHeader(sicDataSetVO);
    }

    @Override
    @PostMapping
    @Operation(summary = "添加实体的接口")
    public ResponseInfoEnums create(@RequestBody SicDataSet dataSet) {
        // Looks up an existing data set using the incoming id and code. If the lookup returns
        // anything, hutool Assert.isNull throws IllegalArgumentException with the duplicate-code
        // message, so save is never reached.
        SicDataSet sicDataSet = baseService.getExist(dataSet.getId(), dataSet.getCode());
        Assert.isNull(sicDataSet, "已存在重复编码数据集");
        boolean save = baseService.save(dataSet);
        // Maps the manager's boolean save result onto the shared success or failure response enum.
        return save ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }

    @PutMapping
    @Operation(summary = "更新实体")
    @Override
    public ResponseInfoEnums updateById(@RequestBody SicDataSet dataSet) {
        // Runs the same duplicate-code guard as create before handing the entity to the base
        // updateById.
        SicDataSet sicDataSet = baseService.getExist(dataSet.getId(), dataSet.getCode());
        Assert.isNull(sicDataSet, "已存在重复编码数据集");
        return super.updateById(dataSet);
    }
}
