package com.branovik.sic.data.set.enums;

/**
 * File formats a static data set can hold; each is matched to a StaticDataResolver bean through
 * support().
 */
public enum DataSetStaticTypeEnum {
    /** 静态Json **/
    JSON,
    /** 静态Text **/
    TXT,
    /** 静态Excel **/
    EXCEL,
    /** 静态Csv **/
    CSV;
}
