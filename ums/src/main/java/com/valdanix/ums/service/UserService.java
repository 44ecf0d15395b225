/*
 * Manages user accounts through a JPA repository and an SQL DAO. It covers filtered paged queries,
 * creation with MD5-hashed passwords, field-by-field updates, password changes, phone and account
 * uniqueness checks, and bulk deletion, copying entities into UserDto objects for callers. Tree
 * methods load tenant organizations from the org service and users from the SQL DAO, reload them
 * into a TenantOrgTree, and serialize it as checkbox JSON. Photo upload stores an image through
 * the file service client and saves the returned key on the user. A cache job rewrites each user's
 * URL permission keys in Redis under the configured prefix.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.valdanix.fss.ui.service.IFssFeignClient;
import com.valdanix.common.service.ICentralCacheService;
import com.valdanix.common.util.MD5Utils;
import com.valdanix.common.util.StringUtils;
import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.ums.ITenantOrgService;
import com.valdanix.ums.IUserService;
import com.valdanix.ums.dao.IStaffDao;
import com.valdanix.ums.dao.IUserDao;
import com.valdanix.ums.dao.IUserSqlDao;
import com.valdanix.ums.dto.TenantOrgDto;
import com.valdanix.ums.dto.UserDto;
import com.valdanix.ums.dto.UserInfoDto;
import com.valdanix.ums.model.Staff;
import com.valdanix.ums.model.UmsUser;
import com.valdanix.ums.tree.TenantOrgTree;
import com.valdanix.ums.tree.common.ITreeService;
import com.valdanix.ums.util.Util;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserService implements IUserService {

	private Logger logger = LoggerFactory.getLogger(UserService.class);

	private static final String HOST = "http://api.cn.ronghub.com";
	private static final String PATH = "/user/getToken.json";
	private static final String GET = "GET";
	private static final String APPKEY = "App-Key";
	private static final String NONCE = "Nonce";
	private static final String TIMESTAMP = "Timestamp";
	private static final String SIGNATURE = "Signature";

	@Autowired
	private IUserDao userDao;

	@Autowired
	private IFssFeignClient fssFeignClient;

	@Autowired
	private IStaffDao staffDao;

	@Autowired
	private IUserSqlDao userSqlDao;
	
	@Autowired
	private ITreeService treeService;

	@Autowired
	private ITenantOrgService tenantOrgService;
	@Resource
	private StringRedisTemplate stringRedisTemplate;
	@Autowired
	private ICentralCacheService centralCacheService;
	@Autowired
	private RedisHandleService redisHandleService;

	/**
	 * Prefix for per-user permission keys in Redis. Keys are written as prefix + userId + "_" +
	 * url and deleted by the pattern prefix + userId + "*".
	 */
	@Value("${vortex.permission.prefix}")
	private String permission_prefix;

	@Override
	public Result<?> findUserPage(final String userName, final String staffId, final String tenantId, int pageIndex, int pageSize) {
		// pageIndex is 1-based and is shifted to Spring's 0-based page, so pageIndex 1 with
		// pageSize 20 returns rows 0 to 19 ordered by orderIndex ascending.
		Page<UmsUser> page = userDao.findAll(new Specification<UmsUser>() {
			@Override
			public Predicate toPredicate(Root<UmsUser> root, CriteriaQuery<?> query, CriteriaBuilder cb) {

				List<Predicate> list = Lists.newArrayList();
				// A blank filter adds no predicate. With all three filters blank, the query
				// returns every user not marked deleted. Non-blank filters are substring LIKE
				// matches joined with AND.
				if (userName != null && StringUtils.isNotBlank(userName)) {
					list.add(cb.like(root.get("name"), "%" + userName + "%"));
				}
				if (staffId != null && StringUtils.isNotBlank(staffId)) {
					list.add(cb.like(root.get("staffId"), "%" + staffId + "%"));
				}
				if (tenantId != null && StringUtils.isNotBlank(tenantId)) {
					list.add(cb.like(root.get("tenantId"), "%" + tenantId + "%"));
				}
				// 加上没有标识删除
				list.add(cb.equal(root.get("isDeleted"), false));
				return cb.and(list.toArray(new Predicate[list.size()]));
			}
		}, new PageRequest(pageIndex - 1, pageSize, new Sort(Sort.Direction.ASC, "orderIndex")));
		List<UserDto> userDtos = Lists.newArrayList();
		UserDto userDto = null;
		// An empty page yields an empty list, but the total still comes from the full count.
		if (CollectionUtils.isNotEmpty(page.getContent())) {
			for (UmsUser umsUser : page.getContent()) {
				userDto = new UserDto();
				BeanUtils.copyProperties(umsUser, userDto);
				userDtos.add(userDto);
			}
		}
		// The total is the number of matching rows across all pages, not the size of this page.
		return Result.newSuccess(new QueryResult<>(userDtos, page.getTotalElements()));
	}

	@Override
	public Result<String> addUser(UserDto dto) {

		Preconditions.checkNotNull(dto, "需要保存的数据为空");

		Util.checkNotNull(dto.getAccount(), "人员account为空");

		UmsUser user = new UmsUser();
		BeanUtils.copyProperties(dto, user);

		// The stored password is the MD5 digest, which changePassword later compares against.
		user.setPassword(MD5Utils.Md5(user.getPassword()));

		// A fresh UUID replaces any id carried by the dto, so save always inserts a new row.
		user.setId(Util.newUuid());
		userDao.save(user);

		return Result.newSuccess(user.getId());
	}

	@Override
	public Result<UserDto> findUserById(String id) {

		Util.checkNotNull(id, "id为空");

		// findOne's result is dereferenced directly, so the id must name an existing user whose
		// staffId names an existing staff row.
		UmsUser user = userDao.findOne(id);

		UserDto userDto = new UserDto();

		BeanUtils.copyProperties(user, userDto);
		// 得到员工姓名
		Staff staff = staffDao.findOne(user.getStaffId());
		userDto.setStaffName(staff.getName());

		return Result.newSuccess(userDto);
	}

	/**
	 * An unknown id yields an empty UserDto instead of failing, and no staff name is filled in.
	 */
	public UserDto findUserDtoById(String userId) {

		Util.checkNotNull(userId, "id为空");

		UmsUser user = userDao.findOne(userId);

		UserDto userDto = new UserDto();
		if (user != null) {
			BeanUtils.copyProperties(user, userDto);
		}

		return userDto;
	}

	@Override
	public Result<UserDto> getByAccountAndPasswordAndIsDeletedFalse(String account, String passWord) {
		Util.checkNotNull(account, "account为空");
		Util.checkNotNull(passWord, "passWord为空");
		// The password is matched exactly as passed, so it must already be in stored form; users
		// created by addUser hold the MD5 digest.
		UmsUser umsUser = userDao.getByAccountAndPasswordAndIsDeletedFalse(account, passWord);
		UserDto userDto = new UserDto();
		// No match still returns success with an empty UserDto, so callers detect absence by its
		// null id.
		if (umsUser != null && umsUser.getId() != null) {
			BeanUtils.copyProperties(umsUser, userDto);
		}
		return Result.newSuccess(userDto);
	}

	@Override
	public Result<UserDto> findUserByStaffId(String staffId) {

		Util.checkNotNull(staffId, "staffId为空");

		// Deleted users are excluded; an unknown staffId returns an empty UserDto inside a success
		// Result.
		UmsUser user = userDao.findByStaffIdAndIsDeletedFalse(staffId);

		UserDto userDto = new UserDto();
		if (user != null) {
			BeanUtils.copyProperties(user, userDto);
		}
		return Result.newSuccess(userDto);
	}

	@Override
	public Result<UserDto> updateUser(UserDto dto) {

		Preconditions.checkNotNull(dto, "更新数据为空");

		Util.checkNotNull(dto.getId(), "更新用户id不能为空");
		Util.checkNotNull(dto.getAccount(), "用户account为空");
		// The user must exist. Each field below is overwritten with the dto value even when that
		// value is null.
		UmsUser user = userDao.findOne(dto.getId());

		user.setName(dto.getName());
		user.setCode(dto.getCode());
		user.setDescription(dto.getDescription());
		user.setUpdateTime(new Date().getTime());

		// A null orderIndex is stored as 0, which keeps the ascending sort used by the queries
		// well defined.
		if (null == dto.getOrderIndex()) {
			user.setOrderIndex(0);
		} else {
			user.setOrderIndex(dto.getOrderIndex());
		}
		user.setAccount(dto.getAccount());
		user.setPassword(dto.getPassword());
		user.setPhone(dto.getPhone());
		user.setPhotoKey(dto.getPhotoKey());
		user.setTenantId(dto.getTenantId());
		user.setDtId(dto.getDtId());
		user.setMobilePushMsgId(dto.getMobilePushMsgId());
		user.setRongLianAccount(dto.getRongLianAccount());

		user.setRoot(dto.getRoot());
		user.setPermissionScope(dto.getPermissionScope());
		user.setCustomScope(dto.getCustomScope());

		userDao.save(user);

		// Returns the caller's dto, not the saved entity, so fields this method does not copy are
		// not refreshed.
		return Result.newSuccess(dto);
	}

	@Transactional
	@Override
	public Result<List<String>> deletesUser(List<String> ids) {

		// A null or empty list returns success with the same value and deletes nothing.
		if (CollectionUtils.isEmpty(ids)) {
			return Result.newSuccess(ids);
		}

		// Every id is checked before any deletion, so one rejected id fails the whole batch with
		// nothing removed.
		for (String id : ids) {
			if (!canBeDeleted(id)) {
				return Result.newFaild("存在不能删除的菜单");
			}
		}

		userDao.deletesUser(ids);

		return Result.newSuccess(ids);
	}

	@Override
	public Result<List<String>> findUserNameByIds(List<String> ids) {
		// An empty or null list throws instead of returning an empty result.
		if (CollectionUtils.isEmpty(ids)) {
			throw new RuntimeException("参数ids传入不能为空");
		}
		List<String> nameList = userSqlDao.findUserNameByIds(ids);

		return Result.newSuccess(nameList);
	}

	@Override
	public Result<List<UserDto>> findUserByIds(List<String> ids) {
		if (CollectionUtils.isEmpty(ids)) {
			throw new RuntimeException("参数ids传入不能为空");
		}
		List<UserDto> userList = userSqlDao.findUserByIds(ids);

		return Result.newSuccess(userList);
	}

	@Override
	public Result<Boolean> validatePhone(String phone, String id) {
		// Returns true when no non-deleted user other than id already has this phone. Example:
		// user A has phone X; validatePhone(X, A's id) is true because A is excluded, while
		// validatePhone(X, null) is false.
		List<UmsUser> umsUsers = userDao.findAll((root, query, cb) -> {
			List<Predicate> predicates = Lists.newArrayList();
			
			if(org.apache.commons.lang3.StringUtils.isNotBlank(id)){
				predicates.add(cb.notEqual(root.get("id"),id));
			}
			predicates.add(cb.equal(root.get("phone"), phone));
			predicates.add(cb.equal(root.get("isDeleted"), false));
			return cb.and(predicates.toArray(new Predicate[predicates.size()]));
		}, new Sort(Sort.Direction.ASC, "orderIndex"));

		return Result.newSuccess(CollectionUtils.isEmpty(umsUsers));
	}

	@Override
	public Result<Boolean> validateAccount(String account, String id) {

		// Same rule as validatePhone, applied to account: a non-blank id excludes that user, so
		// editing a user that keeps its own account still passes.
		List<UmsUser> umsUsers = userDao.findAll((root, query, cb) -> {
			List<Predicate> predicates = Lists.newArrayList();
			if(org.apache.commons.lang3.StringUtils.isNotBlank(id)){
				predicates.add(cb.notEqual(root.get("id"),id));
			}
			predicates.add(cb.equal(root.get("account"), account));
			predicates.add(cb.equal(root.get("isDeleted"), false));
			return cb.and(predicates.toArray(new Predicate[predicates.size()]));
		}, new Sort(Sort.Direction.ASC, "orderIndex"));

		return Result.newSuccess(CollectionUtils.isEmpty(umsUsers));
	}

	@Override
	public Result<UserDto> changePassword(UserDto dto) {

		Preconditions.checkNotNull(dto, "更新数据为空");

		Util.checkNotNull(dto.getId(), "更新数据userId为空");
		Util.checkNotNull(dto.getOldPwd(), "更新数据oldPwd为空");
		Util.checkNotNull(dto.getNewPwd(), "更新数据newPwd为空");
		// A missing user or a wrong old password returns a failed Result instead of throwing. The
		// check hashes the old password with MD5 to match the stored form.
		UmsUser user = userDao.findOne(dto.getId());
		if (user == null) {
			return Result.newFaild("用户不存在");
		}
		if (!user.getPassword().equals(MD5Utils.Md5(dto.getOldPwd()))) {
			return Result.newFaild("旧密码不正确");
		}
		user.setPassword(MD5Utils.Md5(dto.getNewPwd()));
		userDao.save(user);

		UserDto userDto = new UserDto();
		BeanUtils.copyProperties(user, userDto);

		return Result.newSuccess(userDto);
	}

	@Override
	public List<UserDto> listUser(String tenantId, String tenantCode, List<String> userIds, List<String> userAccounts,
			List<String> staffIds) {

		// At least one filter must be present, otherwise the call throws. loadUserTree passes only
		// tenantId and tenantCode, so one of them must be non-blank there.
		if (CollectionUtils.isEmpty(userIds) && CollectionUtils.isEmpty(userAccounts)
				&& CollectionUtils.isEmpty(staffIds) && org.apache.commons.lang3.StringUtils.isBlank(tenantId)
				&& org.apache.commons.lang3.StringUtils.isBlank(tenantCode)) {
			throw new RuntimeException("参数传入不足");
		}

		return userSqlDao.listUser(tenantId, tenantCode, userIds, userAccounts, staffIds);
	}

	@Override
	public String loadUserTree(String tenantId, String tenantCode, String orgId) {

		TenantOrgTree tenantOrgTree = TenantOrgTree.getInstance();
		TenantOrgDto root = null;
		// With an orgId, orgs are limited by that org's node code; without one, an empty string is
		// passed and root stays null.
		if(StringUtils.isNotBlank(orgId)){
			root = tenantOrgService.findOne(orgId);
		}
		List<TenantOrgDto> tenantOrgDtos = tenantOrgService.listOrg(tenantId, tenantCode, null, null, null,
				root==null?"":root.getNodeCode());

		// 获取人员
		List<UserDto> userDtos = listUser(tenantId, tenantCode, null, null, null);

		// The tree must be reloaded with these orgs and users before JSON generation reads it.
		tenantOrgTree.reloadTenantOrgUserTree(root, tenantOrgDtos, userDtos);

		// 生成json
		return treeService.generateJsonCheckboxTree(tenantOrgTree, false);
	}

	@Transactional
	@Override
	public UserDto updateRongLianAccount(String rongLianAccount, String userId) {
		Util.checkNotNull(userId, "更新数据userId为空");
		UserDto userDto = new UserDto();
		UmsUser umsUser = userDao.findOne(userId);
		// An unknown userId throws. A blank account leaves the user unchanged, but the method
		// still returns the user's current data.
		if (umsUser == null) {
			throw new RuntimeException("根据userId没有找到用户");
		}
		if (StringUtils.isNotBlank(rongLianAccount)) {

			umsUser.setRongLianAccount(rongLianAccount);
			userDao.save(umsUser);
		}
		BeanUtils.copyProperties(umsUser, userDto);
		return userDto;
	}

	private boolean canBeDeleted(String id) {

		return true;
	}

	@Override
	public String loadUserTreeByPermission(String userId, String isControlPermission) {

		List<TenantOrgDto> orgs = tenantOrgService.loadOrgsWithPermissionForTree(userId, isControlPermission);
		List<UserDto> userDtos = null;
		// When no orgs are permitted, userDtos stays null and the tree is reloaded with no orgs
		// and no users.
		if (CollectionUtils.isNotEmpty(orgs)) {
			List<String> orgIds = Lists.newArrayList();
			orgs.forEach(org -> orgIds.add(org.getId()));

			userDtos = listUserByOrgIds(orgIds);
		}

		TenantOrgTree tenantOrgTree = TenantOrgTree.getInstance();

		tenantOrgTree.reloadTenantOrgUserTree(null, orgs, userDtos);

		// 生成json
		return treeService.generateJsonCheckboxTree(tenantOrgTree, false);
	}

	/**
	 * Returns null, not an empty list, for empty input; loadUserTreeByPermission only calls it
	 * with a non-empty list.
	 */
	private List<UserDto> listUserByOrgIds(List<String> orgIds) {
		if (CollectionUtils.isEmpty(orgIds)) {
			return null;
		}
		return userSqlDao.listUserByOrgId(orgIds);
	}

	/*
	 * 用户上传头像
	 * 
	 */
	@Override
	public String uploadUserPhoto(String userId, String fileName, String imgStr) {
		// The file is uploaded and its path resolved before the user is looked up, so a missing
		// user fails only after the upload has happened.
		String imageId = uploadFile(fileName, imgStr);
		String downloadURL = (String) fssFeignClient.getFileAbsolutePath(imageId).getRet();
		UmsUser user = userDao.findOne(userId);
		Preconditions.checkNotNull(user, "不存在id为" + userId + "的用户");
		user.setPhotoKey(imageId);
		userDao.save(user);
		return downloadURL;
	}

	/*
	 * 上传到文件服务，返回文件key
	 */
	private String uploadFile(String fileName, String imgStr) {
		Map<String, Object> params = new HashMap<>();
		params.put("fileName", fileName);
		params.put("imgStr", imgStr);
		Result<?> result = fssFeignClient.uploadByJson(params);
		// A non-success code from the file service becomes a RuntimeException carrying the
		// service's message.
		if (result.getRc() != Result.SUCCESS) {
			throw new RuntimeException(result.getMsg());
		}
		return (String) result.getRet();
	}

	@Override
	public void cacheUserUrlRel() {
		// For each user, old permission keys are deleted first and the current URLs are then
		// written. A failed deletion is logged and the writes still run.
		List<String> userIds = userSqlDao.getAllUserIds();
		if (CollectionUtils.isEmpty(userIds)) {
			return;
		}

		for (String userId : userIds) {
			final List<String> urls = userSqlDao.getUserUrlRel(userId);
			try {
				Set<String> keys = stringRedisTemplate.keys(this.permission_prefix + userId + "*");
				centralCacheService.removeObjects(keys);
			} catch (Exception e) {
				logger.error("ID[" + userId + "]的用户功能同步redis时，删除原功能失败！" + new Date().toString());
				e.printStackTrace();
			}
			// 属于该用户的所有url都属于用户的资源
			if (CollectionUtils.isEmpty(urls)) {
				// A user with no URLs ends with old keys removed and none written.
				continue;
			}
			// Pipelining sends all SET commands for one user in a single round trip. The callback
			// returns null because pipelined results are collected by the template.
			stringRedisTemplate.executePipelined(new RedisCallback<Object>() {
				@Override
				public Object doInRedis(RedisConnection connection) {
					for (String url : urls) {
						// A leading slash is dropped, so with prefix P, user u and url "/a/b" the
						// key is "Pu_a/b" with value "1".
						if (org.apache.commons.lang3.StringUtils.startsWith(url, "/")) {
							url = org.apache.commons.lang3.StringUtils.substring(url, 1);
						}
						connection.set((permission_prefix + userId + "_" + url).getBytes(), "1".getBytes());
					}
					return null;
				}
			});
		}
	}

	public UserInfoDto getUserInfo(String userId) {
		// A null userId is rejected before the DAO is queried.
		Util.checkNotNull(userId, "用户id不能为空");
		return userSqlDao.getUserInfo(userId);
	}

}
