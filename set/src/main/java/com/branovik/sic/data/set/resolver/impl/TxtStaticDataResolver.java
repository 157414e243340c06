/*
 * Reads tab-separated text in which the first line names the columns and each later line is one
 * row, mapped header by header. An empty stream gives an empty list from both methods. The text is
 * decoded with the platform default charset, and closing the reader closes the stream, so it is
 * read only once.
 */
package com.branovik.sic.data.set.resolver.impl;

import com.branovik.sic.data.set.enums.DataSetStaticTypeEnum;
import com.branovik.sic.data.set.resolver.StaticDataResolver;
import com.branovik.sic.data.set.run.DataSetRunInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class TxtStaticDataResolver implements StaticDataResolver {
    @Override
    public boolean support(DataSetStaticTypeEnum type) {
        return DataSetStaticTypeEnum.TXT.equals(type);
    }

    @Override
    public List<Map<String, Object>> resolveData(DataSetRunInfo runInfo) throws Exception {
        List<Map<String, Object>> data = new ArrayList<>();

        try (InputStreamReader fileReader = new InputStreamReader(runInfo.getFileInputStream())) {
            BufferedReader reader = new BufferedReader(fileReader);

            String headerStr = reader.readLine();

            if (headerStr == null) {
                return new ArrayList<>();
            }

            // The header count fixes the columns: values past the last header are dropped.
            String[] headers = headerStr.split("\t");
            String line;

            while ((line = reader.readLine()) != null) {
                // String.split drops trailing empty fields, so "1\t\t" yields a single value and
                // the later columns get null rather than an empty string.
                String[] values = line.split("\t");
                Map<String, Object> map = new HashMap<>();
                for (int i = 0; i < headers.length; i++) {
                    // Headers id, name, age and the line "1\tBob" give {id=1, name=Bob, age=null};
                    // a repeated header keeps the later column's value.
                    map.put(headers[i], i > values.length - 1 ? null : values[i]);
                }
                data.add(map);
            }
        }

        return data;
    }

    @Override
    public List<String> resolveHeader(InputStream inputStream) throws Exception {

        try (InputStreamReader fileReader = new InputStreamReader(inputStream)) {
            BufferedReader reader = new BufferedReader(fileReader);
            String headerStr = reader.readLine();
            if (headerStr == null) {
                return new ArrayList<>();
            }
            // The returned list is unmodifiable and keeps the header order.
            return Arrays.stream(headerStr.split("\t")).toList();
        }
    }
}
