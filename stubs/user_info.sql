-- Stand-in for the user centre's users, read by UserInfoBusiServiceStub.
create table if not exists user_info (
    user_id bigint primary key,
    org_id  bigint,
    comp_id bigint
);
