-- Tables read by the commodity services' mappers.
create table if not exists supplier_agreement (
    agreement_id           bigint primary key,
    agreement_name         varchar(200),
    agreement_type         integer,
    ent_agreement_code     varchar(64),
    pla_agreement_code     varchar(64),
    supplier_id            bigint,
    producer_id            bigint,
    producer_name          varchar(200),
    is_dispatch            varchar(1),
    sign_time              timestamp,
    vendor_id              bigint,
    vendor_name            varchar(200),
    agr_location           varchar(200),
    unit_account_id        bigint,
    unit_account_name      varchar(200),
    vendor_department_id   bigint,
    vendor_department_name varchar(200),
    org_id                 bigint
);

-- one row each time a SKU of an agreement is taken off shelf
create table if not exists sku_off_shelve_log (
    id           bigserial primary key,
    sku_id       bigint not null,
    agreement_id bigint not null,
    supplier_id  bigint not null
);

-- one row for each SKU supplied under an agreement by a supplier
create table if not exists sku_price (
    sku_price_id bigserial primary key,
    sku_id       bigint not null,
    agreement_id bigint not null,
    supplier_id  bigint not null
);
