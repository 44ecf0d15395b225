/*
 * Declares the HTTP contract of the remote fss service as a Feign interface, and Spring Cloud
 * generates the implementation that the controller injects. According to their annotations,
 * arguments become query parameters, a JSON body, or a multipart part named file. JSON replies are
 * decoded into Result, while download and file keep the ResponseEntity. The two multipart uploads
 * rely on the form encoder from FssFeignConfig to be sent as multipart/form-data.
 */
package com.valdanix.fss.ui.service;

import com.valdanix.dto.Result;

import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * fss is the logical service id that Spring Cloud resolves to a running instance. Feign's Hystrix
 * integration can call FssFallCallback in place of a failed request, and its methods all return
 * null.
 */
@FeignClient(name = "fss", fallback = FssFallCallback.class)
public interface IFssFeignClient {

    /**
     * 1、上传文件方式一: 以json格式传递参数
     *
     * @param params
     */
    @RequestMapping(value = "uploadByJson", method = RequestMethod.POST
            , produces = "application/json", consumes = "application/json")
    Result<?> uploadByJson(@RequestBody Map<String, Object> params);

    /**
     * 2、上传文件方式二：通过表单上传文件流，表单name=file
     *
     * @param file
     */
    @RequestMapping(value = "uploadByForm", method = RequestMethod.POST, produces = "application/json", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public Result<?> uploadByForm(@RequestPart("file") MultipartFile file);

    /**
     * 3、根据文件key获取文件绝对路径
     *
     * @param fileKey
     */
    @RequestMapping(value = "getFileAbsolutePath", method = RequestMethod.GET, produces = "application/json", consumes = "application/json")
    public Result<?> getFileAbsolutePath(@RequestParam("fileKey") String fileKey);

    /**
     * 4、获取文件相对路径
     *
     * @param fullUrl
     */
    @RequestMapping(value = "getFileRelativePath", method = RequestMethod.GET, produces = "application/json", consumes = "application/json")
    public Result<?> getFileRelativePath(@RequestParam("fullUrl") String fullUrl);

    /**
     * 5、删除文件
     *
     * @param fileKey
     */
    @RequestMapping(value = "deleteByKey", method = RequestMethod.GET, produces = "application/json", consumes = "application/json")
    public Result<?> deleteByKey(@RequestParam("fileKey") String fileKey);

    /**
     * 通过multipart表单上传文件
     *
     * @param file
     */
    @RequestMapping(value = "uploadByRequest", method = RequestMethod.POST, produces = "application/json", consumes = "multipart/form-data")
    public Result<?> uploadAndSave(@RequestPart(name = "file") MultipartFile file);

    /**
     * 文件下载
     *
     * @param id 文件id
     */
    @RequestMapping(value = "download", method = RequestMethod.GET, produces = "application/octet-stream", consumes = "application/json")
    public ResponseEntity<byte[]> downloadFile(@RequestParam(name = "fileId") String id);

    /**
     * 获取文件路径
     *
     * @param id 文件ID
     */
    @GetMapping("file")
    public ResponseEntity<?> filePath(@RequestParam(name = "fileId") String id);

}
