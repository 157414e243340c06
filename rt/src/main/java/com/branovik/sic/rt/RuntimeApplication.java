package com.branovik.sic.rt;

import com.alibaba.druid.spring.boot3.autoconfigure.DruidDataSourceAutoConfigure;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * Mapper interfaces are scanned from any dao package under com.branovik, while components come only
 * from com.branovik.sic subpackages.
 */
@MapperScan(basePackages = "com.branovik.**.dao")
@ComponentScan(basePackages = "com.branovik.sic.*")
@SpringBootApplication(exclude = DruidDataSourceAutoConfigure.class)
public class RuntimeApplication {
    public static void main(String... args) {
        SpringApplication.run(RuntimeApplication.class, args);
    }
}
