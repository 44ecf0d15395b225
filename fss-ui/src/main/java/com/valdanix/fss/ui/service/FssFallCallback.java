/*
 * Provides the fallback registered on IFssFeignClient. Every operation returns null instead of
 * calling the fss service, so when it stands in for a call, callers receive no Result or
 * ResponseEntity.
 */
package com.valdanix.fss.ui.service;

import com.valdanix.dto.Result;

import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * Declared as a bean so that the Feign client can find this fallback in the application context.
 */
@Component
public class FssFallCallback implements IFssFeignClient {
    @Override
    public Result<?> uploadByJson(Map<String, Object> params) {
        return null;
    }

    @Override
    public Result<?> uploadByForm(MultipartFile file) {
        return null;
    }

    @Override
    public Result<?> getFileAbsolutePath(String fileKey) {
        return null;
    }

    @Override
    public Result<?> getFileRelativePath(String fullUrl) {
        return null;
    }

    @Override
    public Result<?> deleteByKey(String fileKey) {
        return null;
    }

    @Override
    public Result<?> uploadAndSave(MultipartFile file) {
        return null;
    }

    @Override
    public ResponseEntity<byte[]> downloadFile(String fileId) {
        return null;
    }

    @Override
    public ResponseEntity<?> filePath(String fileId) {
        return null;
    }
}
