package com.branovik.sic.data.set.resolver;

import com.branovik.sic.data.set.enums.DataSetStaticTypeEnum;
import com.branovik.sic.data.set.run.DataSetRunInfo;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * One implementation per static file type. Callers pick the one whose support method returns true
 * for the run's static type.
 */
public interface StaticDataResolver {

    boolean support(DataSetStaticTypeEnum staticType);

    /**
     * 解析文件数据
     *
     * @param runInfo 入参
     * @return 解析内容
     */
    List<Map<String, Object>> resolveData(DataSetRunInfo runInfo) throws Exception;

    /**
     * 读取文件头部
     *
     * @param inputStream 文件流
     * @return 头部内容列表
     */
    List<String> resolveHeader(InputStream inputStream) throws Exception;
}
