package com.valdanix.stubs.fss;

import com.valdanix.dto.Result;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Stand-in for the file-storage server "fss" (not the real server): answers the paths and
 * parameters that fss-ui's IFssFeignClient sends, and keeps each file on disk under fss.dir as
 * &lt;fss.dir&gt;/&lt;key&gt;/&lt;file name&gt;.
 */
@RestController
public class FssController
{
	// 文件存放目录
	@Value("${fss.dir}")
	private String dir;

	// 下载地址前缀，如 http://localhost:8090
	@Value("${fss.base-url}")
	private String baseUrl;

	/**
	 * 以json上传: fileName 文件名, imgStr 文件内容(Base64, 可带 data:...;base64, 前缀)
	 */
	@PostMapping("uploadByJson")
	public Result<?> uploadByJson(@RequestBody Map<String, Object> params)
	{
		try
		{
			String content = (String) params.get("imgStr");
			content = content.substring(content.indexOf(',') + 1);
			return Result.newSuccess(save((String) params.get("fileName"), Base64.getMimeDecoder().decode(content)));
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 表单上传, name=file
	 */
	@PostMapping("uploadByForm")
	public Result<?> uploadByForm(@RequestParam("file") MultipartFile file)
	{
		return uploadByRequest(file);
	}

	/**
	 * multipart上传, name=file
	 */
	@PostMapping("uploadByRequest")
	public Result<?> uploadByRequest(@RequestParam("file") MultipartFile file)
	{
		try
		{
			return Result.newSuccess(save(file.getOriginalFilename(), file.getBytes()));
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}

	/**
	 * 文件key -> 下载地址
	 */
	@GetMapping("getFileAbsolutePath")
	public Result<?> getFileAbsolutePath(@RequestParam("fileKey") String fileKey)
	{
		if (find(fileKey) == null)
		{
			return Result.newFaild("文件不存在");
		}
		return Result.newSuccess(baseUrl + "/download?fileId=" + fileKey);
	}

	/**
	 * 下载地址 -> 相对路径(路径和参数)
	 */
	@GetMapping("getFileRelativePath")
	public Result<?> getFileRelativePath(@RequestParam("fullUrl") String fullUrl)
	{
		try
		{
			URI uri = URI.create(fullUrl);
			return Result.newSuccess(uri.getRawQuery() == null ? uri.getRawPath() : uri.getRawPath() + "?" + uri.getRawQuery());
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}

	@GetMapping("deleteByKey")
	public Result<?> deleteByKey(@RequestParam("fileKey") String fileKey)
	{
		File file = find(fileKey);
		if (file == null)
		{
			return Result.newFaild("文件不存在");
		}
		return file.delete() && file.getParentFile().delete() ? Result.newSuccess() : Result.newFaild("删除失败");
	}

	/**
	 * 文件内容, 不存在时 404
	 */
	@GetMapping("download")
	public ResponseEntity<byte[]> download(@RequestParam("fileId") String fileId) throws IOException
	{
		File file = find(fileId);
		if (file == null)
		{
			return ResponseEntity.notFound().build();
		}
		return ResponseEntity.ok().contentType(MediaType.APPLICATION_OCTET_STREAM)
				.header(HttpHeaders.CONTENT_DISPOSITION, "attachment;filename=" + URLEncoder.encode(file.getName(), "UTF-8"))
				.body(Files.readAllBytes(file.toPath()));
	}

	/**
	 * 文件在磁盘上的路径
	 */
	@GetMapping("file")
	public ResponseEntity<?> file(@RequestParam("fileId") String fileId)
	{
		File file = find(fileId);
		return ResponseEntity.ok(file == null ? Result.newFaild("文件不存在") : Result.newSuccess(file.getAbsolutePath()));
	}

	private String save(String fileName, byte[] bytes) throws IOException
	{
		String key = UUID.randomUUID().toString().replace("-", "");
		Path path = Paths.get(dir, key, Paths.get(fileName).getFileName().toString());
		Files.createDirectories(path.getParent());
		Files.write(path, bytes);
		return key;
	}

	// key 对应的文件, 没有时为 null
	private File find(String key)
	{
		File[] files = new File(dir, key).listFiles();
		return files == null || files.length == 0 || files[0].isDirectory() ? null : files[0];
	}
}
