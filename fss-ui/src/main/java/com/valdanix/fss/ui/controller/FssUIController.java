/*
 * Exposes file-storage operations under /fss and forwards each request unchanged to the remote fss
 * service through the injected Feign client. Query parameters, JSON bodies and multipart files are
 * read from the incoming request and passed as method arguments, and the client turns them back
 * into an outbound HTTP call. Each handler returns whatever the client returns. The shared client
 * is the only state, and the calls need no particular order.
 */
package com.valdanix.fss.ui.controller;

import com.valdanix.dto.Result;
import com.valdanix.fss.ui.service.IFssFeignClient;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/fss")
public class FssUIController {
    /**
     * Proxy generated from IFssFeignClient. When its fallback is applied, its methods return null
     * and these handlers pass that null back to the caller.
     */
    @Autowired
    IFssFeignClient client;

    @RequestMapping(value = "uploadByJson", method = RequestMethod.POST)
    public Result<?> uploadByJson(@RequestBody Map<String, Object> params) {
        return client.uploadByJson(params);
    }

    @RequestMapping(value = "uploadByForm", method = RequestMethod.POST)
    public Result<?> uploadByForm(@RequestParam("file") MultipartFile file) {
        return client.uploadByForm(file);
    }

    @RequestMapping(value = "getFileAbsolutePath", method = RequestMethod.GET)
    public Result<?> getFileAbsolutePath(String fileKey) {
        return client.getFileAbsolutePath(fileKey);
    }

    @RequestMapping(value = "getFileRelativePath", method = RequestMethod.GET)
    public Result<?> getFileRelativePath(String fullUrl) {
        return client.getFileRelativePath(fullUrl);
    }

    @RequestMapping(value = "deleteByKey", method = RequestMethod.GET)
    public Result<?> deleteByKey(String fileKey) {
        return client.deleteByKey(fileKey);
    }

    /**
     * The path is /fss/uploadByRequest even though the method is named uploadAndSave. The
     * multipart part must be named file.
     */
    @RequestMapping(value = "uploadByRequest", method = RequestMethod.POST)
    public Result<?> uploadAndSave(@RequestParam MultipartFile file) {
        return client.uploadAndSave(file);
    }

    /**
     * The client's ResponseEntity is returned directly, so its status, headers and byte body reach
     * the caller.
     */
    @RequestMapping(value = "download", method = RequestMethod.GET)
    public ResponseEntity<?> downloadFile(@RequestParam(name = "fileId") String fileId) {
        return client.downloadFile(fileId);
    }

    @RequestMapping(value = "file", method = RequestMethod.GET)
    public ResponseEntity<?> filePath(@RequestParam(name = "fileId") String fileId) {
        return client.filePath(fileId);
    }
}
