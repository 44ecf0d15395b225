/*
 * REST endpoints under ums/work/element handle work elements: paging, create, read, update,
 * delete, trees, code checks, point-in-element tests and view queries, all delegating to
 * IWorkElementService. The same controller also serves spreadsheet import, template download and
 * Excel export. Most query endpoints use the caller's tenant from getUserInfo() when tenantId is
 * blank, while import and export always use the caller's tenant. Handlers that return Result turn
 * any exception into Result.newFaild with its message. The three void file endpoints let
 * exceptions raised outside a try block propagate to Spring.
 */
package com.valdanix.ums.controller;

import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.Result;
import com.valdanix.ums.IWorkElementService;
import com.valdanix.ums.IWorkElementTempService;
import com.valdanix.ums.dto.WorkElementDto;
import com.valdanix.ums.dto.WorkElementExportDto;
import com.valdanix.ums.dto.WorkElementTempDto;
import com.valdanix.ums.util.FileOperateUtil;
import com.valdanix.ums.util.UploadUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ums/work/element")
public class WorkElementController extends BaseController {

    /**
     * Every Result-returning endpoint and the Excel export use this service.
     */
    @Autowired
    private IWorkElementService workElementService;
    
    /**
     * This service's only use is as the target passed to UploadUtil.uploadImportData together with
     * WorkElementTempDto.class.
     */
    @Autowired
    private IWorkElementTempService workElementTempService;

    /**
     * @param tenantId
     * @param name
     * @param orgId
     * @param typeId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GetMapping("findPage")
    public Result<?> findPage(String tenantId, String name, String orgId, String typeId, int pageIndex, int pageSize) {
        try {
            tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
            // A blank name becomes an empty string and any other name is trimmed, so " pump " is
            // searched as "pump".
            name = StringUtils.isBlank(name) ? "" : name.trim();
            // typeId is passed before orgId here, which is the reverse of this method's own
            // parameter order.
            return workElementService.findWorkElementPage(tenantId, name, typeId, orgId, pageIndex, pageSize);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 新增图元信息
     *
     * @param dto 图元信息
     * @return
     */
    @PostMapping("addWorkElement")
    public Result<String> addWorkElement(@RequestBody WorkElementDto dto) {
        try {
            // The tenant is filled into the DTO before the service call, so a work element sent
            // without a tenant is added under the caller's tenant.
            String tenantId = StringUtils.isBlank(dto.getTenantId()) ? super.getUserInfo().getTenantId() : dto.getTenantId();
            dto.setTenantId(tenantId);
            return workElementService.addWorkElement(dto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 根据id获取图元信息
     *
     * @return WorkElementDto
     */
    @GetMapping("findAppWorkElementDtoById")
    public Result<WorkElementDto> findAppWorkElementDtoById(String id) {
        try {
            return workElementService.findWorkElementById(id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 更新图元信息
     *
     * @param workElementDto 图元对象
     * @return
     */
    @PostMapping("updateWorkElement")
    public Result<WorkElementDto> updateWorkElement(@RequestBody WorkElementDto workElementDto) {
        try {
            // No tenant default is applied, so the DTO is forwarded unchanged.
            return workElementService.updateWorkElement(workElementDto);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 删除图元信息
     *
     * @return
     */
    @PostMapping("deletesWorkElement")
    public Result<List<String>> deletesWorkElement(@RequestBody List<String> ids) {
        try {
            // ids comes as a JSON array body, and the service's Result is returned without
            // wrapping.
            return workElementService.deletesWorkElement(ids);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 加载图元树
     *
     * @return 图元信息
     */
    @GetMapping("loadTree")
    public Result<?> loadTree(String tenantId, String name, String typeId) {
        try {
            tenantId = StringUtils.isBlank(tenantId) ? super.getUserInfo().getTenantId() : tenantId;
            name = StringUtils.isBlank(name) ? "" : name.trim();
            // This uses the same tenant default and name trimming as findPage, but has no paging
            // and no orgId filter.
            return workElementService.loadTree(tenantId, name, typeId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 获取组织机构树信息 0级目录为租户名字
     *
     * @param tenantId   租户id
     * @param tenantCode 租户编号
     * @return 组织机构树信息
     */
    @GetMapping("loadOrgWorkElementTree")
    public Result<?> loadOrgWorkElementTree(String tenantId, String tenantCode) {
        try {
            tenantId = StringUtils.isBlank(tenantId) ?
                    super.getUserInfo().getTenantId() :
                    tenantId;
            // tenantCode is passed through as given, with no default.
            return workElementService.loadOrgWorkElementTree(tenantId, tenantCode);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * 获取图元类别树信息
     *
     * @param tenantId   租户id
     * @param tenantCode 租户编号
     * @return 图元类别树信息
     */
    @GetMapping("loadWorkElementTypeTree")
    public Result<?> loadWorkElementTypeTree(String tenantId, String tenantCode) {
        try {
            tenantId = StringUtils.isBlank(tenantId) ?
                    super.getUserInfo().getTenantId() :
                    tenantId;
            return workElementService.loadWorkElementTypeTree(tenantId, tenantCode);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }
    
    
    /**
	 * 图元导入
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@PostMapping("uploadImportData")
	public void uploadImportData(
			HttpServletRequest request,HttpServletResponse response) throws Exception {
		
		// This runs outside any try block, so a failure here or during the import propagates. The
		// tenant is always the caller's, with no request override.
		String tenantId = super.getUserInfo().getTenantId();
		// The request and response are handed over whole, so any reply is written through
		// UploadUtil and this method returns nothing.
		UploadUtil.uploadImportData(request,response,WorkElementTempDto.class, workElementTempService, tenantId);

	}
	
	/**
	 * 下载模板
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@GetMapping("downloadTemplate")
	public void downloadTemplate(HttpServletRequest request,HttpServletResponse response) throws Exception {
		// The template is served under this fixed zip file name, and the request is passed along
		// with it.
		UploadUtil.downloadTemplate(request, response, "图元导入模版.zip");
	}

    /**
     * 导出excel
     * @param request
     * @param response
     * @param exportDto
     * @throws Exception
     */
    @GetMapping("download")
    public void download(HttpServletRequest request, HttpServletResponse response, WorkElementExportDto exportDto) throws Exception {
        // The content type and request encoding are set before the tenant lookup and the export.
        // exportDto itself was already bound from query parameters before this method ran.
        response.setContentType("text/html;charset=utf-8");
        request.setCharacterEncoding("UTF-8");
        String tenantId = super.getUserInfo().getTenantId();
        try {
            // The title and tenant are set on the server, overriding any values bound from the
            // query, so the sheet title and the tenant filter never come from the client.
            exportDto.setTitle("图元信息表");
            exportDto.setTenantId(tenantId);

            // The same DTO supplies the row filter here and, in the next step, the column fields
            // and header names passed to the export.
            List<WorkElementDto> rows= workElementService.getExportData(exportDto);

            FileOperateUtil.exportExcel(request, response, exportDto.getTitle(), exportDto.getColumnFields(),
                    exportDto.getColumnNames(), rows);
        } catch (Exception e) {
            Result.newFaild(e.getMessage());
        }
    }


    /**
     * 图元编号校验
     * 
     * @param code 图元编号
     * @param id   图元id
     * @return
     */
    @GetMapping("checkCode")
    public Result<Boolean> checkCode(String tenantId,String code, String id) {
        try {
        	// A blank tenantId falls back to the caller's tenant before the code and id are passed
        	// to the service.
        	tenantId = StringUtils.isBlank(tenantId) ?
                    super.getUserInfo().getTenantId() :
                    tenantId;
            return workElementService.checkCode(tenantId,code, id);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    /**
     * @param tenantId       租户id
     * @param tenantCode     租户code
     * @param mapType        mapType
     * @param latitudeDone   纬度
     * @param longitudeDone  经度
     * @param workElementIds 图元id集合
     * @return
     */
    @GetMapping("isInWorkElements")
    public Result<?> isInWorkElements(String tenantId, String tenantCode, String mapType, String latitudeDone,
    		String longitudeDone, String workElementIds) {
        try {
            tenantId = StringUtils.isBlank(tenantId) ?
                    super.getUserInfo().getTenantId() :
                    tenantId;
            // The coordinates and the id list arrive as strings and are passed on unparsed, along
            // with mapType.
            return workElementService.isInWorkElements(tenantId, tenantCode, mapType, latitudeDone, longitudeDone, workElementIds);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }
    
    /**
     * 查询视图内的图元以及附属设施
     * @param tenantId   租户id
     * @param tenantCode 租户code
     * @param weIds      图元ids
     * @param shape      形状
     * @param typeCode   图元类别编号
     * @param typeCodes  图元类别编号集合
     * @param typeIds  图元类别id集合
     * @param userId       用户id
     * @return
     */
    @GetMapping("query")
    public Result<?> query(String tenantId, String tenantCode,
            @RequestParam(name="weIds", required=false) List<String> weIds,
           String shape, String typeCode,String typeCodes,String typeIds,String userId) {
        try {
            tenantId = StringUtils.isBlank(tenantId) ?
                    super.getUserInfo().getTenantId() :
                    tenantId;
            // Only weIds is bound as a list and may be null when absent, while typeCodes and
            // typeIds arrive as single strings.
            return workElementService.query(tenantId, tenantCode, weIds, shape, typeCode,typeCodes,typeIds,userId);
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }
}
