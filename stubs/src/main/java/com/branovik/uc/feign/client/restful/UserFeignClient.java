/*
 * 替身：用户中心服务的 Feign 客户端。这里是进程内 bean，业务系统取自配置 stub.uc.bus-systems。
 */
package com.branovik.uc.feign.client.restful;

import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.QueryField;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.entity.QueryOP;
import com.branovik.uc.feign.client.dto.BusSystemDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "stub.uc")
public class UserFeignClient {

    private List<BusSystemDTO> busSystems = new ArrayList<>();

    /**
     * 分页查询业务系统，支持条件 id_ IN
     */
    public PageList<BusSystemDTO> getBusSystemPage(QueryFilter<?> queryFilter) {
        Stream<BusSystemDTO> stream = busSystems.stream();
        for (QueryField field : queryFilter.getQueries()) {
            if ("id_".equals(field.getProperty()) && field.getOperation() == QueryOP.IN && field.getValue() instanceof Collection<?> ids) {
                stream = stream.filter(e -> ids.contains(e.getId()));
            }
        }
        List<BusSystemDTO> rows = stream.toList();
        PageBean pageBean = queryFilter.getPageBean();
        if (pageBean == null || pageBean.withoutPage()) {
            return new PageList<>(rows, rows.size(), new PageBean(1, PageBean.WITHOUT_PAGE));
        }
        int from = Math.min((pageBean.getPage() - 1) * pageBean.getPageSize(), rows.size());
        return new PageList<>(rows.subList(from, Math.min(from + pageBean.getPageSize(), rows.size())), rows.size(), pageBean);
    }

    public List<BusSystemDTO> getBusSystems() {
        return busSystems;
    }

    public void setBusSystems(List<BusSystemDTO> busSystems) {
        this.busSystems = busSystems;
    }
}
