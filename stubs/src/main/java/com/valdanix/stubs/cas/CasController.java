package com.valdanix.stubs.cas;

import com.valdanix.cas.dto.TokenDto;
import com.valdanix.dto.Result;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the CAS server's HTTP endpoints (not the real server): sign-in, sign-out and refresh
 * call CentralAuthenticationService; user answers the CAS client HttpHelper.getUser.
 */
@RestController
@RequestMapping("cas")
public class CasController
{
	@Autowired
	private CentralAuthenticationService casService;

	@PostMapping("auth")
	public Result<TokenDto> auth(String systemKey, String systemSecret, String username, String password)
	{
		try
		{
			return casService.auth(systemKey, systemSecret, username, password);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}

	@PostMapping("logout")
	public Result<?> logout(String refreshToken)
	{
		try
		{
			return casService.unAuth(refreshToken);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}

	@PostMapping("refresh")
	public Result<TokenDto> refresh(String refreshToken)
	{
		try
		{
			return casService.refreshAuth(refreshToken);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}

	@GetMapping("user")
	public Result<Map<String, Object>> user(String accessToken)
	{
		try
		{
			return casService.getUser(accessToken);
		}
		catch (Exception e)
		{
			return Result.newFaild(e.getMessage());
		}
	}
}
