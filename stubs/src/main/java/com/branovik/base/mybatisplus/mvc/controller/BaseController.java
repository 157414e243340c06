/*
 * 替身：平台基础库（com.branovik.base.mybatisplus）的控制器基类，提供子类继承或覆盖的增删改查路由。
 */
package com.branovik.base.mybatisplus.mvc.controller;

import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.manager.BaseManager;

import io.swagger.v3.oas.annotations.Operation;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public abstract class BaseController<M extends BaseManager<T>, T> {

    @Autowired
    protected M baseService;

    @PostMapping
    @Operation(summary = "添加实体的接口")
    public ResponseInfoEnums create(@RequestBody T t) {
        return result(baseService.save(t));
    }

    @PutMapping
    @Operation(summary = "更新实体")
    public ResponseInfoEnums updateById(@RequestBody T t) {
        return result(baseService.updateById(t));
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "根据id删除")
    public ResponseInfoEnums deleteById(@PathVariable String id) {
        return result(baseService.removeById(id));
    }

    @DeleteMapping
    @Operation(summary = "根据id集合批量删除")
    public ResponseInfoEnums deleteByIds(@RequestParam String... ids) {
        return result(baseService.removeByIds(Arrays.asList(ids)));
    }

    @GetMapping("/{id}")
    @Operation(summary = "根据id查询实体")
    public T get(@PathVariable String id) {
        return baseService.get(id);
    }

    @PostMapping("/query")
    @Operation(summary = "分页查询结果")
    public PageList<T> query(@RequestBody QueryFilter<T> queryFilter) {
        return baseService.query(queryFilter);
    }

    private ResponseInfoEnums result(boolean success) {
        return success ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }
}
