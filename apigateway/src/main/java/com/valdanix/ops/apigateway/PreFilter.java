/*
 * A Zuul pre filter that authenticates each gateway request outside the /np prefix. It reads the
 * token from the Authorization header and resolves it to a user code through HttpHelper. It then
 * checks that user against a fixed whitelist or a per-user permission key in the central cache.
 * Denied requests are answered directly with result code 10003 under HTTP 200, and allowed ones
 * are forwarded with a UserId header.
 */
package com.valdanix.ops.apigateway;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.netflix.zuul.ZuulFilter;
import com.netflix.zuul.context.RequestContext;
import com.valdanix.cas.client.util.HttpHelper;
import com.valdanix.dto.Result;
import com.valdanix.common.service.ICentralCacheService;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.annotation.Value;

@Configurable
public class PreFilter extends ZuulFilter {
    private Logger logger= LoggerFactory.getLogger(PreFilter.class);
    /**
     * Entries are compared with the request URI after its leading slash is removed, and must match
     * exactly.
     */
    private static final List<String> whiteList= Lists.newArrayList("ums/tenant/app/getAppList",
            "ums/app/menu/getMenuJson",
            "ums/user/getUserInfo","cas/logout");
    @Autowired
    private ICentralCacheService centralCacheService;

    @Autowired
    private HttpHelper httpHelper;

    @Value("${vortex.permission.prefix}")
    private String permission_prefix;
    @Override
    public String filterType() {
        return "pre";
    }

    @Override
    public int filterOrder() {
        return 5;
    }

    @Override
    public boolean shouldFilter() {
        return true;
    }

    @Override
    public Object run() {
        RequestContext ctx = RequestContext.getCurrentContext();
        // URIs starting with /np skip authentication entirely and are forwarded without a UserId
        // header.
        if(ctx.getRequest().getRequestURI().startsWith("/np")){
            return null;
        }
        String access_token = ctx.getRequest().getHeader("Authorization");
        if(StringUtils.isBlank(access_token)){
            logger.error("请求中没有Authorization信息");
            throw new RuntimeException("请求中没有Authorization信息");
        }
        // header has the form "<scheme> <token>"
        access_token=access_token.split(" ")[1];
        logger.info("access_token received");
        String userId =getUserId(access_token);
        if(!hasPermission(userId,ctx.getRequest().getRequestURI())){
            logger.error("没有权限访问："+ctx.getRequest().getRequestURI());
            // Turning off the Zuul response stops routing to the backend, so the client receives
            // the body set below instead.
            ctx.setSendZuulResponse(false);
            ctx.setResponseStatusCode(200);
            Result result= Result.newSuccess();
            result.setRc(10003);
            ctx.setResponseBody(JSON.toJSONString(result));
            return null;
        }
        if(StringUtils.isBlank(userId)){
            logger.error("获取userId失败");
            throw new RuntimeException("获取userId失败");
        }
        // Downstream services receive the resolved user code in this header.
        ctx.getZuulRequestHeaders().put("UserId",userId);
        return null;
    }

    private boolean hasPermission(String userId, String requestURI) {
        String url = StringUtils.removeStart(requestURI, "/");
        // For URI "/ums/role/list" and user "u1", the cache key is permission_prefix followed by
        // "u1_ums/role/list".
        return whiteList.contains(url) || centralCacheService.containsKey(permission_prefix + userId + "_" + url);
    }
    @SuppressWarnings("unchecked")
    private String getUserId(String access_token) {
        Result<?>  user = httpHelper.getUser(access_token);
        if (user.getRc() == Result.FAILD) {
            logger.error("获取用户信息失败");
            throw new RuntimeException("获取用户信息失败");
        }
        // The result payload is treated as a map, and its "userCode" entry becomes the user id.
        return (String) ((Map<String,Object>)user.getRet()).get("userCode");
    }
}
