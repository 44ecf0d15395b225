package com.valdanix.ums.ui.service.appMenu;

import com.valdanix.dto.Result;
import com.valdanix.ums.dto.AppMenuDto;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * :ums接口<br>
 *
 */
@FeignClient(name = "ums", fallback = UmsAppMenuFallCallback.class)
public interface IUmsAppMenuFeignClient {


    /**
     * 查询列表
     *
     * @param appId       应用Id
     * @param appMenuName 菜单名称
     * @param code        菜单编码
     * @param parentId    父节点Id
     * @param pageIndex   页数
     * @param pageSize    每页记录数
     * @return
     */
    @RequestMapping(value = "ums/app/menu/findPage", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> findPage(@RequestParam(value = "appId") String appId,
                       @RequestParam(value = "appMenuName") String appMenuName,
                       @RequestParam(value = "code") String code,
                       @RequestParam(value = "parentId") String parentId,
                       @RequestParam(value = "pageIndex") int pageIndex,
                       @RequestParam(value = "pageSize") int pageSize);

    /**
     * 添加菜单
     *
     * @param appMenuDto 菜单dto
     * @return
     */
    @RequestMapping(value = "ums/app/menu/addAppMenu", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<String> addAppMenu(@RequestBody AppMenuDto appMenuDto);

    /**
     * 查询菜单信息
     *
     * @param id 菜单Id
     * @return
     */
    @RequestMapping(value = "ums/app/menu/findAppMenuById", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<AppMenuDto> findAppMenuById(@RequestParam(value = "id") String id);

    /**
     * 更新菜单
     *
     * @param appMenuDto 菜单Dto
     * @return
     */
    @RequestMapping(value = "ums/app/menu/updateAppMenu", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<AppMenuDto> updateAppMenu(@RequestBody AppMenuDto appMenuDto);

    /**
     * 删除菜单
     *
     * @param ids 菜单ids
     * @return
     */
    @RequestMapping(value = "ums/app/menu/deletesAppMenu", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<List<String>> deletesAppMenu(@RequestBody List<String> ids);

    /**
     * 加载菜单树
     *
     * @param appId 应用id
     * @return
     */
    @RequestMapping(value = "ums/app/menu/loadTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> loadTree(@RequestParam(value = "appId") String appId);


    /**
     * 加载菜单树带选中
     *
     * @param appId  应用id
     * @param roleId 角色Id
     * @return
     */
    @RequestMapping(value = "ums/app/menu/loadMenuTree", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> loadMenuTree(@RequestParam(value = "appId") String appId, @RequestParam(value = "roleId") String roleId);


    /**
     * 校验菜单编码
     *
     * @param code 菜单编码
     * @param id   菜单ID
     * @return
     */
    @RequestMapping(value = "ums/app/menu/validateCode", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<Boolean> validateCode(@RequestParam(value = "code") String code, @RequestParam(value = "id") String id);

    /**
     * 根据appKey和用户Id获取到应用菜单
     *
     * @param appKey
     * @param userId
     * @return
     */
    @RequestMapping(value = "ums/app/menu/getMenuJson", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE, consumes = {MediaType.APPLICATION_JSON_VALUE})
    Result<?> getMenuJson(@RequestParam(value = "appKey") String appKey, @RequestParam(value = "userId") String userId);
}
