/*
 * Serves REST endpoints under /dev/sysConnectors/v1 for connectors, each of which carries a type
 * and a data string whose use depends on that type. Paged queries are enriched with business
 * system names fetched from the user service. Data-source connectors can have their tables listed
 * and described through DatabaseContext, and web-service connectors have their WSDL parsed into
 * operations with sample request XML. Create and update first reject duplicate codes, while
 * deletes and updates delegate to BaseController and then pass the affected ids to
 * ApiDispatcherMqConnectContext.closeRocketById.
 */
package com.branovik.sic.rd.controller;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.core.util.XmlUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.entity.QueryOP;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.dynamicdatasource.database.DatabaseContext;
import com.branovik.base.dynamicdatasource.util.DbTypeUtil;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.base.tablemeta.table.meta.impl.BaseTableMeta;
import com.branovik.base.tablemeta.table.model.Table;
import com.branovik.base.tablemeta.table.model.impl.DefaultTable;
import com.branovik.base.tablemeta.table.util.MetaDataUtil;
import com.branovik.sic.core.manager.SicSysConnectorManager;
import com.branovik.sic.core.model.SicSysConnector;
import com.branovik.sic.dispatcher.base.context.ApiDispatcherMqConnectContext;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.webservice.entity.SoapBindingInfo;
import com.branovik.sic.dispatcher.webservice.entity.SoapBindingOperationInfo;
import com.branovik.sic.dispatcher.webservice.entity.SoapServiceInfo;
import com.branovik.sic.dispatcher.webservice.service.impl.SoapService;
import com.branovik.sic.dispatcher.webservice.utils.WebServiceUtil;
import com.branovik.uc.feign.client.dto.BusSystemDTO;
import com.branovik.uc.feign.client.restful.UserFeignClient;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;
import jakarta.validation.Valid;
import jakarta.xml.soap.SOAPElement;
import jakarta.xml.soap.SOAPMessage;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;
import org.apache.cxf.service.Service;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 连接表
 *
 */
@Tag(name = "连接表控制器")
@RestController
@RequestMapping("/dev/sysConnectors/v1")
public class SicSysConnectorController extends BaseController<SicSysConnectorManager, SicSysConnector> {

	/**
	 * Runs table-metadata callbacks, handing switchDS a connector's data string.
	 */
	@Resource
	private DatabaseContext databaseContext;
	/**
	 * Source of business system names for the query endpoint.
	 */
	@Resource
	UserFeignClient userFeignClient;

	@PostMapping(value = "/query", produces = "application/json; charset=utf-8")
	@Operation(summary = "分页查询结果")
	public PageList<SicSysConnector> query(@RequestBody @Valid QueryFilter<SicSysConnector> queryFilter) {
		// The manager fills the page first. Names are then set on those same row objects, so the
		// PageList returned is the one the manager built.
		PageList<SicSysConnector> sicSysConnectorPageList = baseService.query(queryFilter);
		// Blank external ids are dropped so they are not sent in the IN filter, and rows holding
		// them keep a null sysExternalName.
		List<String> sysExternalIds = sicSysConnectorPageList
			.getRows()
			.stream()
			.map(SicSysConnector::getSysExternalId)
			.filter(CharSequenceUtil::isNotBlank)
			.toList();
		QueryFilter<?> systemFilter = QueryFilter.build();
		systemFilter.setPageBean(new PageBean(1, PageBean.WITHOUT_PAGE));
		// One unpaged request with id_ IN the collected ids fetches every referenced system at
		// once, instead of one call per row.
		systemFilter.addFilter("id_", sysExternalIds, QueryOP.IN);
		// Collectors.toMap throws IllegalStateException if two systems share an id, and
		// NullPointerException if a system name is null.
		Map<String, String> systemMap = userFeignClient.getBusSystemPage(systemFilter)
			.getRows()
			.stream()
			.collect(Collectors.toMap(BusSystemDTO::getId, BusSystemDTO::getSystemName));
		// A row whose system was not returned gets null from the map. For example, rows pointing
		// to systems A and B, with a result holding only A, leave B's name null.
		for (SicSysConnector row : sicSysConnectorPageList.getRows()) {
			row.setSysExternalName(systemMap.get(row.getSysExternalId()));
		}
		return sicSysConnectorPageList;
	}

	@GetMapping("/getDbTablesById")
	@Operation(summary = "根据id查询db链接所有表")
	@Parameter(name = "id", description = "连接id", in = ParameterIn.QUERY)
	public List<DefaultTable> getDbTablesById(@RequestParam String id) throws Exception {
		SicSysConnector sicSysConnector = baseService.get(id);
		// Only DATA_SOURCE connectors pass. Any other type raises IllegalArgumentException with
		// this message before switchDS is called.
		Assert.isTrue(ApiTypeEnum.DATA_SOURCE.equals(sicSysConnector.getType()), "非数据库连接无法查询表");
		// Whatever the callback returns comes back from switchDS. Here the database type is read
		// from the callback's argument to pick the matching BaseTableMeta.
		Map<String, String> tableNames = databaseContext.switchDS(sicSysConnector.getData(), (dResult) -> {
			String dbType = dResult.getDbType();
			BaseTableMeta tableMeta = MetaDataUtil.getBaseTableMetaAfterSetDT(dbType);
			return tableMeta.getTablesByName("");
		});
		// Each key of the map and its value become one DefaultTable, in the map's key-set order.
		return tableNames.keySet().stream().map(e -> new DefaultTable(e, tableNames.get(e))).collect(Collectors.toList());
	}

	@GetMapping("/getTableInfo")
	@Operation(summary = "根据id和表名查询表信息")
	@Parameters({
		@Parameter(name = "id", description = "连接id", in = ParameterIn.QUERY),
		@Parameter(name = "tableName", description = "表名", in = ParameterIn.QUERY)
	})
	public Table getTableInfo(@RequestParam String id, @RequestParam String tableName) throws Exception {
		SicSysConnector sicSysConnector = baseService.get(id);
		// Same DATA_SOURCE guard as getDbTablesById.
		Assert.isTrue(ApiTypeEnum.DATA_SOURCE.equals(sicSysConnector.getType()), "非数据库连接无法查询表");
		return databaseContext.switchDS(sicSysConnector.getData(), (dResult) -> {
			// Unlike getDbTablesById, the database type comes from DbTypeUtil rather than from the
			// callback argument, so it is whatever DbTypeUtil reports while inside switchDS.
			String dbType = DbTypeUtil.getDbType();
			BaseTableMeta tableMeta = MetaDataUtil.getBaseTableMetaAfterSetDT(dbType);
			return tableMeta.getTableByName(tableName);
		});
	}

	@GetMapping("/getWsOperations")
	@Operation(summary = "获取webservice所有操作")
	public List<SoapBindingOperationInfo> getWsOperations(@RequestParam String connectorId) throws Exception {
		SicSysConnector sysConnector = baseService.get(connectorId);
		// Only WEB_SERVICE connectors reach the parsing. Their data string must be an absolute
		// URL, or new URL throws MalformedURLException.
		Assert.isTrue(ApiTypeEnum.WEB_SERVICE.equals(sysConnector.getType()), "非webservice连接无法解析");
		URL description = new URL(sysConnector.getData());
		// CXF builds a dynamic client from the WSDL at that URL, reading the service description
		// to do so.
		JaxWsDynamicClientFactory factory = JaxWsDynamicClientFactory.newInstance();
		factory.setJaxbContextProperties(null);
		List<SoapBindingOperationInfo> infoList = new ArrayList<>();
		// try-with-resources closes the client once the service model has been copied into
		// SoapService.
		try (Client client = factory.createClient(description.toExternalForm())) {
			Service service = client.getEndpoint().getService();
			SoapService soapService = new SoapService();
			soapService.setName(service.getName().getLocalPart());
			soapService.setNamespace(service.getName().getNamespaceURI());
			WebServiceUtil.builderServiceInfo(service, soapService);
			List<SoapServiceInfo> soapServiceInfos = soapService.getSoapServiceInfos();
			// Operations from every service and every binding are flattened into one list, so an
			// operation exposed by two bindings appears twice.
			for (SoapServiceInfo soapServiceInfo : soapServiceInfos) {
				for (SoapBindingInfo soapBindingInfo : soapServiceInfo.getSoapBindingInfos()) {
					infoList.addAll(soapBindingInfo.getSoapBindingOperationInfos());
				}
			}
		}
		// Sample requests are generated after the client is closed, using only the collected
		// operation info. Each operation gets a pretty-printed SOAP request built from its default
		// element and namespace.
		for (SoapBindingOperationInfo operationInfo : infoList) {
			SOAPElement defaultXmlElement = WebServiceUtil.getSOAPElement(operationInfo);
			SOAPMessage defaultRequestMessage = WebServiceUtil.buildRequest(defaultXmlElement, operationInfo.getNamespace(), false, null);
			String requestXml = XmlUtil.format(WebServiceUtil.convertSoapMessageToStr(defaultRequestMessage));
			operationInfo.setInputXml(requestXml);
		}
		return infoList;
	}

	@Override
	@DeleteMapping("/{id}")
	@Operation(summary = "根据id删除")
	@Parameter(name = "id", description = "实体id", in = ParameterIn.PATH)
	public ResponseInfoEnums deleteById(@PathVariable String id) {
		// closeRocketById is called after the delete, whatever its result, since res is not
		// checked first.
		ResponseInfoEnums res = super.deleteById(id);
		ApiDispatcherMqConnectContext.closeRocketById(id);
		return res;
	}

	@Override
	@DeleteMapping
	@Operation(summary = "根据id集合批量删除")
	@Parameter(name = "ids", description = "实体集合", in = ParameterIn.QUERY)
	public ResponseInfoEnums deleteByIds(@RequestParam String... ids) {
		ResponseInfoEnums res = super.deleteByIds(ids);
		// All ids go to closeRocketById in one call, mirroring the batch delete.
		ApiDispatcherMqConnectContext.closeRocketById(ids);
		return res;
	}

	@GetMapping("changeStatus")
	@Operation(summary = "改变状态(status;0禁用 1启用)")
	@Parameter(name = "ids", description = "实体集合", in = ParameterIn.QUERY)
	public CommonResult<String> changeStatus(@RequestParam Integer status, @RequestParam String... ids) {
		// status is written as given to every listed id in a single update. The reply is a success
		// message without checking how many rows changed.
		baseService.update(Wrappers.<SicSysConnector>lambdaUpdate().in(SicSysConnector::getId, Arrays.asList(ids)).set(SicSysConnector::getStatus, status));
		return CommonResult.ok().message("操作成功");
	}

	@Override
	@PostMapping
	@Operation(summary = "添加实体的接口")
	public ResponseInfoEnums create(@RequestBody SicSysConnector entity) {
		// A record returned by getExist aborts creation with IllegalArgumentException. Otherwise
		// the boolean from save maps to SUCCESS_OPTION or FAIL_OPTION.
		Assert.isNull(baseService.getExist(entity.getId(), entity.getCode()), "已存在重复编码连接");
		return baseService.save(entity) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
	}

	@Override
	@PutMapping
	@Operation(summary = "更新实体")
	public ResponseInfoEnums updateById(@RequestBody SicSysConnector entity) {
		// Same duplicate-code guard as create, checked before the inherited update.
		Assert.isNull(baseService.getExist(entity.getId(), entity.getCode()), "已存在重复编码连接");
		ResponseInfoEnums res = super.updateById(entity);
		// After the update, the entity's id is passed to closeRocketById, whatever the update's
		// result.
		ApiDispatcherMqConnectContext.closeRocketById(entity.getId());
		return res;
	}
}
