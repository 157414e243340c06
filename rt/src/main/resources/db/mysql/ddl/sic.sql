-- 集成中心的表结构：每个模型一张表

create table if not exists sic_api_var (
    id varchar(64) primary key,
    code varchar(255),
    name varchar(255),
    data_type varchar(255),
    `key` varchar(255),
    mapping_type int,
    fixed_value text,
    script text
);

create table if not exists sic_data_set (
    id varchar(64) primary key,
    code varchar(255),
    name varchar(255),
    sys_external_id varchar(64),
    type varchar(64),
    api_id varchar(64),
    api_inputs text,
    api_result_type varchar(64),
    outputs text,
    display_columns text,
    static_type varchar(64),
    static_file text
);

create table if not exists sic_service_choreography (
    id varchar(64) primary key,
    code varchar(255),
    name varchar(255),
    classify_id varchar(64),
    chart_json text,
    config_json text
);

create table if not exists sic_service_choreography_classify (
    id varchar(64) primary key,
    name varchar(255),
    parent_id varchar(64)
);

create table if not exists sic_sys_api (
    id varchar(64) primary key,
    code varchar(255),
    name varchar(255),
    connector_id varchar(64),
    json_data text
);

create table if not exists sic_sys_api_auth (
    id varchar(64) primary key,
    system_id varchar(64),
    api_id varchar(64)
);

create table if not exists sic_sys_connector (
    id varchar(64) primary key,
    code varchar(255),
    name varchar(255),
    type varchar(64),
    data text,
    sys_external_id varchar(64),
    status int
);

create table if not exists sic_sys_external (
    id varchar(64) primary key,
    code varchar(255),
    name varchar(255)
);

create table if not exists gateway_balance (
    id varchar(64) primary key,
    name varchar(255),
    strategy varchar(255)
);

create table if not exists gateway_client (
    id varchar(64) primary key,
    name varchar(255),
    secret_key varchar(255),
    token text
);

create table if not exists gateway_load_server (
    id varchar(64) primary key,
    balance_id varchar(64),
    server_url varchar(255),
    weight int
);

create table if not exists gateway_log (
    id varchar(64) primary key,
    route_id varchar(64),
    request_path varchar(255),
    response_status int,
    cost_time bigint,
    request_time datetime
);

create table if not exists gateway_reg_server (
    id varchar(64) primary key,
    client_id varchar(64),
    route_id varchar(64)
);

create table if not exists gateway_route (
    id varchar(64) primary key,
    name varchar(255),
    path varchar(255),
    uri varchar(255),
    order_num int,
    status int
);

create table if not exists gateway_site_instance (
    id varchar(64) primary key,
    route_id varchar(64),
    url varchar(255)
);

create table if not exists gateway_transform (
    id varchar(64) primary key,
    route_id varchar(64),
    name varchar(255),
    script text
);

create table if not exists sic_properties (
    id varchar(64) primary key,
    code varchar(255),
    name varchar(255),
    prop_value text
);
