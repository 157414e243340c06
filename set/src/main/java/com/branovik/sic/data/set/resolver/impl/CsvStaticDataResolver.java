/*
 * Turns a CSV stream into one map per data row, keyed by the header names, and separately reads
 * just the header row. Both methods set up the reader the same way, with the first row taken as
 * the header, and both close the stream they are given, so one stream serves only one call. Rows
 * come back in file order as HashMaps, so column order inside a row is not kept.
 */
package com.branovik.sic.data.set.resolver.impl;

import cn.hutool.core.text.csv.CsvData;
import cn.hutool.core.text.csv.CsvReadConfig;
import cn.hutool.core.text.csv.CsvReader;
import cn.hutool.core.text.csv.CsvRow;

import com.branovik.sic.data.set.enums.DataSetStaticTypeEnum;
import com.branovik.sic.data.set.resolver.StaticDataResolver;
import com.branovik.sic.data.set.run.DataSetRunInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class CsvStaticDataResolver implements StaticDataResolver {
    @Override
    public boolean support(DataSetStaticTypeEnum type) {
        // Chosen only when the static type is CSV; null or any other type gives false.
        return DataSetStaticTypeEnum.CSV.equals(type);
    }

    @Override
    public List<Map<String, Object>> resolveData(DataSetRunInfo runInfo) throws Exception {
        CsvReadConfig csvReadConfig = CsvReadConfig.defaultConfig();
        csvReadConfig.setContainsHeader(true);
        // No charset is passed, so the bytes are decoded with the platform default charset.
        try (InputStreamReader streamReader = new InputStreamReader(runInfo.getFileInputStream());
             CsvReader br = new CsvReader(streamReader, csvReadConfig)
        ) {
            // The whole file is read into memory before any row map is built.
            CsvData csvData = br.read();
            List<String> headers = csvData.getHeader();
            List<CsvRow> csvRows = csvData.getRows();
            List<Map<String, Object>> data = new ArrayList<>();

            for (CsvRow csvRow : csvRows) {
                // putIfAbsent keeps the first value when headers repeat. For example, headers a,b,a
                // produce a map with only the keys a and b. Cells missing from a short row are null.
                Map<String, Object> dataMap = headers.stream()
                        .collect(HashMap::new,
                                (map, header) -> map.putIfAbsent(header, csvRow.getByName(header)),
                                Map::putAll
                        );
                data.add(dataMap);
            }
            return data;
        }
    }

    @Override
    public List<String> resolveHeader(InputStream inputStream) throws IOException {
        CsvReadConfig csvReadConfig = CsvReadConfig.defaultConfig();
        csvReadConfig.setContainsHeader(true);

        try (InputStreamReader streamReader = new InputStreamReader(inputStream);
             CsvReader br = new CsvReader(streamReader, csvReadConfig)
        ) {
            CsvData csvData = br.read();
            // This is the same header list the row maps in resolveData are keyed by, repeated
            // names included.
            return csvData.getHeader();
        }
    }
}
