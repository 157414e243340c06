/*
 * Exposes REST endpoints under dev/sysApis/v1 for API definitions. Execution requests are
 * forwarded to the manager, and a two-level category lookup returns business systems from the user
 * service at the top level and, beneath one system, the connectors linked to it. Create and update
 * reject duplicate codes before saving, and the inherited BaseController handlers supply the rest
 * of the CRUD through the same baseService.
 */
package com.branovik.sic.rd.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.core.dto.ApiDispatcherDTO;
import com.branovik.sic.core.manager.SicSysApiManager;
import com.branovik.sic.core.manager.SicSysConnectorManager;
import com.branovik.sic.core.model.SicSysApi;
import com.branovik.sic.core.model.SicSysConnector;
import com.branovik.sic.core.vo.ApiDispatcherVO;
import com.branovik.sic.dispatcher.base.core.dto.ApiExecuteResultDTO;
import com.branovik.uc.feign.client.restful.UserFeignClient;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 接口表
 *
 */
@Tag(name = "接口表控制器")
@RestController("devSicSysApiController")
@RequestMapping("dev/sysApis/v1")
public class SicSysApiController extends BaseController<SicSysApiManager, SicSysApi> {

	/**
	 * Remote client used only when no parent id is given, to list business systems as top-level
	 * categories.
	 */
	@Resource
	UserFeignClient userFeignClient;

	/**
	 * Supplies the second category level: connectors filtered by their external system id.
	 */
	@Resource
	SicSysConnectorManager sicSysConnectorManager;

	@PostMapping(value = "execute")
	@Operation(summary = "api接口调用")
	public ApiExecuteResultDTO execute(@RequestBody @Validated ApiDispatcherVO vo) throws Exception {
		// Bean validation on the VO runs before this body. Its properties are then copied by
		// matching names into a new ApiDispatcherDTO, and the manager's execution result is
		// returned unchanged.
		return baseService.execute(BeanUtil.copyProperties(vo, ApiDispatcherDTO.class));
	}

	@GetMapping("getCategoryList")
	@Operation(summary = "获取分类")
	@Parameter(name = "id", description = "上级id", in = ParameterIn.QUERY)
	public List<Category> getCategoryList(@RequestParam(required = false) String id) {
		// StrUtil.isEmpty treats both null and an empty string as a root request, so either one
		// returns business systems rather than connectors.
		if (StrUtil.isEmpty(id)) {
			QueryFilter<?> queryFilter = QueryFilter.build();
			// Page 1 with PageBean.WITHOUT_PAGE asks for every business system in one call instead
			// of a single page.
			queryFilter.setPageBean(new PageBean(1, PageBean.WITHOUT_PAGE));
			return userFeignClient.getBusSystemPage(queryFilter).getRows()
				.stream()
				.map(e -> new Category(e.getId(), e.getSystemName())).toList();
		}
		// With an id, each connector whose sysExternalId equals it becomes a Category of its own
		// id and name. An id matching no connector yields an empty list.
		return sicSysConnectorManager.list(Wrappers.<SicSysConnector>lambdaQuery()
			.eq(SicSysConnector::getSysExternalId, id))
			.stream().map(e -> new Category(e.getId(), e.getName())).toList();
	}

	@Override
	@PostMapping
	@Operation(summary = "添加实体的接口")
	public ResponseInfoEnums create(@RequestBody SicSysApi entity) {
		// A non-null result from getExist makes hutool's Assert throw IllegalArgumentException
		// with this message, so save is never reached.
		Assert.isNull(baseService.getExist(entity.getId(), entity.getCode()), "已存在重复编码接口");
		return baseService.save(entity) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
	}

	@Override
	@PutMapping
	@Operation(summary = "更新实体")
	public ResponseInfoEnums updateById(@RequestBody SicSysApi entity) {
		// Same duplicate-code guard as create, checked before the inherited update runs.
		Assert.isNull(baseService.getExist(entity.getId(), entity.getCode()), "已存在重复编码接口");
		return super.updateById(entity);
	}

	/**
	 * Id and name pair returned by getCategoryList. The no-arg constructor and setters let it be
	 * built by JSON binding as well as by the two-argument constructor.
	 */
	public static class Category {
		private String id;
		private String name;

		public Category () {

		}

		public Category (String id, String name) {
			this.id = id;
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
