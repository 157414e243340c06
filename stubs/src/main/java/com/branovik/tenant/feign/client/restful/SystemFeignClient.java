/*
 * 替身：系统服务的 Feign 客户端。这里是进程内 bean，数据源取自配置 stub.system.data-sources，字典取自 stub.system.dicts。
 */
package com.branovik.tenant.feign.client.restful;

import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.base.dynamicdatasource.model.DataSourceConfig;
import com.branovik.tenant.feign.client.dto.SysDataSourceDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "stub.system")
public class SystemFeignClient {

    private List<SysDataSourceDto> dataSources = new ArrayList<>();

    /**
     * 字典：别名 -> (键 -> 值)
     */
    private Map<String, Map<String, String>> dicts = new HashMap<>();

    public SysDataSourceDto getSysDataSourceByAlias(String alias) {
        return dataSources.stream().filter(e -> e.getAlias().equals(alias)).findFirst()
                .orElseThrow(() -> new BaseException("未找到数据源：" + alias));
    }

    /**
     * 按数据源类型统计这些别名的数据源个数
     */
    public Map<String, Integer> getDatasourceTypeStatistics(List<String> aliases) {
        Map<String, Integer> statistics = new HashMap<>();
        for (SysDataSourceDto dataSource : dataSources) {
            if (aliases.contains(dataSource.getAlias())) {
                String dbType = JsonUtil.toList(dataSource.getSettingJson(), DataSourceConfig.class).get(0).getDbType();
                statistics.merge(dbType, 1, Integer::sum);
            }
        }
        return statistics;
    }

    /**
     * 按别名取字典
     */
    public Map<String, Map<String, String>> getDictsByAliases(Collection<String> aliases) {
        Map<String, Map<String, String>> result = new HashMap<>();
        aliases.stream().filter(dicts::containsKey).forEach(alias -> result.put(alias, dicts.get(alias)));
        return result;
    }

    public List<SysDataSourceDto> getDataSources() {
        return dataSources;
    }

    public void setDataSources(List<SysDataSourceDto> dataSources) {
        this.dataSources = dataSources;
    }

    public Map<String, Map<String, String>> getDicts() {
        return dicts;
    }

    public void setDicts(Map<String, Map<String, String>> dicts) {
        this.dicts = dicts;
    }
}
