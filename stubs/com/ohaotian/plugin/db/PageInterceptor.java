package com.ohaotian.plugin.db;

import com.github.pagehelper.PageHelper;

import java.util.Map;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

/**
 * Stand-in for the outside framework's paging plug-in. It finds the {@link Page} among a query's
 * parameters, has PageHelper's interceptor (registered before this one) count the rows and cut
 * the page, and copies the total back into the Page.
 */
@Intercepts(@Signature(type = Executor.class, method = "query",
        args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}))
public class PageInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        Page<?> page = findPage(invocation.getArgs()[1]);
        if (page == null) {
            return invocation.proceed();
        }
        PageHelper.startPage(page.getPageNo(), page.getPageSize());
        Object result = invocation.proceed();
        if (result instanceof com.github.pagehelper.Page<?> helperPage) {
            page.setTotalCount((int) helperPage.getTotal());
        }
        return result;
    }

    private static Page<?> findPage(Object parameter) {
        if (parameter instanceof Map<?, ?> params) {
            for (Object value : params.values()) {
                if (value instanceof Page<?> page) {
                    return page;
                }
            }
        }
        return parameter instanceof Page<?> page ? page : null;
    }
}
