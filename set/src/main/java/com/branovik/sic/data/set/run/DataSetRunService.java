package com.branovik.sic.data.set.run;

/**
 * 数据集运行服务接口
 */
public interface DataSetRunService {

    /**
     * 运行数据集
     *
     * @param dataSetRunInfo 数据集运行信息
     * @return 运行结果
     */
    DataSetRunResult run(DataSetRunInfo dataSetRunInfo) throws Exception;
}
