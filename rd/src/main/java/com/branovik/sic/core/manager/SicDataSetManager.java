/*
 * Runs, exports and queries data sets. run turns a SicDataSetVO's JSON text fields into typed
 * lists, then either resolves the saved API through SicSysApiManager or decodes the inline static
 * file, and hands the resulting DataSetRunInfo to DataSetRunService. exportData reuses run and
 * lays the rows out by display column for EasyExcelUtil. getStaticHeader decodes the static file
 * the same way run does.
 */
package com.branovik.sic.core.manager;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.StrUtil;

import com.branovik.base.core.utils.JsonUtil;
import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.core.dao.SicDataSetDao;
import com.branovik.sic.core.model.SicDataSet;
import com.branovik.sic.core.vo.SicDataSetVO;
import com.branovik.sic.data.set.dto.DataSetApiInputDTO;
import com.branovik.sic.data.set.dto.DataSetDisplayColumnDTO;
import com.branovik.sic.data.set.dto.DataSetOutputDTO;
import com.branovik.sic.data.set.enums.DataSetStaticTypeEnum;
import com.branovik.sic.data.set.enums.DataSetTypeEnum;
import com.branovik.sic.data.set.run.DataSetRunInfo;
import com.branovik.sic.data.set.run.DataSetRunResult;
import com.branovik.sic.data.set.run.DataSetRunService;
import com.branovik.sic.data.set.util.EasyExcelUtil;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 数据集 manager
 */
@Service
public class SicDataSetManager extends BaseManagerImpl<SicDataSetDao, SicDataSet> {

    @Resource
    private DataSetRunService dataSetRunService;

    @Resource
    private SicSysApiManager sicSysApiManager;

    /**
     * 运行数据集
     */
    public DataSetRunResult run(SicDataSetVO vo) throws Exception {
        DataSetRunInfo runInfo = new DataSetRunInfo();
        runInfo.setType(vo.getType());
        // Blank JSON becomes an empty list, so unset configuration never reaches the JSON parser.
        runInfo.setApiInputs(toList(vo.getApiInputs(), DataSetApiInputDTO.class));
        runInfo.setApiResultType(vo.getApiResultType());
        runInfo.setOutputs(toList(vo.getOutputs(), DataSetOutputDTO.class));
        runInfo.setDisplayColumns(toList(vo.getDisplayColumns(), DataSetDisplayColumnDTO.class));
        // A missing parameter map becomes an empty one, so the runner never receives null.
        runInfo.setInputParamMap(vo.getInputParamMap() == null ? new HashMap<>() : vo.getInputParamMap());
        // A null debug flag counts as false.
        runInfo.setDebug(Boolean.TRUE.equals(vo.getDebug()));
        // Any type other than API, including null, takes the static-file branch.
        if (DataSetTypeEnum.API.equals(vo.getType())) {
            // Throws through the asserts in buildDispatcherInfo when the API or its connector does
            // not exist.
            runInfo.setApiDispatcherInfo(sicSysApiManager.buildDispatcherInfo(vo.getApiId()));
        } else {
            runInfo.setStaticType(vo.getStaticType());
            // Static content is decoded from the text stored on the VO, not read from disk.
            runInfo.setFileInputStream(staticFile(vo));
        }
        DataSetRunResult result = dataSetRunService.run(runInfo);
        // The parsed display columns are copied onto the result, so exportData can order its
        // columns without parsing the JSON again.
        result.setDisplayColumns(runInfo.getDisplayColumns());
        return result;
    }

    /**
     * 运行数据集并导出为excel，表头为展示字段
     */
    public void exportData(HttpServletResponse response, SicDataSetVO vo) throws Exception {
        DataSetRunResult result = run(vo);
        List<DataSetDisplayColumnDTO> columns = result.getDisplayColumns();
        // One header per column: the description, or the column name when the description is
        // blank.
        List<List<String>> headList = columns.stream().map(c -> List.of(StrUtil.blankToDefault(c.getColumnDesc(), c.getColumnName()))).toList();
        // Cells follow display-column order and are read from each row by column name.
        List<List<Object>> dataList = result.getData().stream()
                .map(row -> columns.stream().map(c -> row.get(c.getColumnName())).collect(Collectors.toList())).toList();
        // A blank data set name is replaced by 数据集 before export.
        EasyExcelUtil.exportExcel(StrUtil.blankToDefault(vo.getName(), "数据集"), "数据", response, headList, dataList);
    }

    /**
     * 静态文件的表头
     */
    public List<String> getStaticHeader(SicDataSetVO vo) throws Exception {
        // Decodes the file as run does, then lets the resolver for the static type read only its
        // header.
        return DataSetTypeEnum.getStaticDataResolver(vo.getStaticType()).resolveHeader(staticFile(vo));
    }

    /**
     * 查找编码相同的其他数据集
     */
    public SicDataSet getExist(String id, String code) {
        // Duplicate-code check. With an empty id every row with the code counts; when editing, the
        // row with that id is excluded. Returns the first clash found, or null.
        return lambdaQuery().eq(SicDataSet::getCode, code).ne(StrUtil.isNotEmpty(id), SicDataSet::getId, id)
                .list().stream().findFirst().orElse(null);
    }

    /**
     * 按数据集类型统计数据集数，systemId 为空时统计全部
     */
    public Map<String, Long> getStatistics(String systemId) {
        // Only the type column is selected and counting happens in memory, so two API rows give
        // {API=2}. A null type is counted under the key null, as String.valueOf produces.
        return lambdaQuery().select(SicDataSet::getType).eq(StrUtil.isNotEmpty(systemId), SicDataSet::getSysExternalId, systemId)
                .list().stream().collect(Collectors.groupingBy(e -> String.valueOf(e.getType()), Collectors.counting()));
    }

    /**
     * 静态文件内容：EXCEL 为 Base64，其他为文本
     */
    private InputStream staticFile(SicDataSetVO vo) {
        // A null file is treated as empty content rather than failing.
        String file = StrUtil.nullToEmpty(vo.getStaticFile());
        // EXCEL content is Base64-decoded to bytes; every other static type, including null, is
        // taken as UTF-8 text.
        return new ByteArrayInputStream(DataSetStaticTypeEnum.EXCEL.equals(vo.getStaticType())
                ? Base64.decode(file) : file.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Parses a JSON array string into a typed list; blank input gives a new empty list.
     */
    private static <T> List<T> toList(String json, Class<T> clazz) {
        return StrUtil.isBlank(json) ? new ArrayList<>() : JsonUtil.toList(json, clazz);
    }
}
