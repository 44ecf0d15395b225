/*
 * Spring Data repository for UmsUser keyed by a String id. Derived finders look users up by name,
 * by staff id, or by account and password. Two JPQL updates soft-delete users by setting isDeleted
 * and stamping updateTime and deleteTime. Two native counts detect account or phone clashes.
 */
package com.valdanix.ums.dao;

import com.valdanix.ums.model.UmsUser;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface IUserDao extends BaseRepository<UmsUser, String> {

	UmsUser getByName(String name);

	List<UmsUser> getByNameLike(String name);

	/**
	 * Soft delete: the rows stay in the table, and UNIX_TIMESTAMP()*1000 stores whole seconds
	 * scaled to milliseconds, so 5 seconds is stored as 5000.
	 */
	@Modifying
	@Query("update com.valdanix.ums.model.UmsUser t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id in( :ids )")
	void deletesUser(@Param("ids") List<String> ids) ;

	@Modifying
	@Query("update com.valdanix.ums.model.UmsUser t set t.isDeleted = true, t.updateTime = UNIX_TIMESTAMP()*1000,t.deleteTime = UNIX_TIMESTAMP()*1000 where  t.id = :id")
	void deleteUserById(@Param("id") String id) ;

	@Query(value = "select  count(*) from ums_user where  account = :account or  phone = :phone",nativeQuery = true)
	Integer findByAccountOrPhone(@Param("account")String account,@Param("phone")String phone);

	/**
	 * Same clash count as findByAccountOrPhone, but the row with the given id is left out so a
	 * user is not counted against itself; the parentheses keep the OR inside the id filter.
	 */
	@Query(value = "select  count(*) from ums_user where  (account = :account or  phone = :phone) and id != :id",nativeQuery = true)
	Integer findByAccountOrPhoneAndId(@Param("account")String account,@Param("phone")String phone,@Param("id")String id);

	UmsUser findByStaffIdAndIsDeletedFalse(String staffId);
	
	UmsUser getByAccountAndPasswordAndIsDeletedFalse(String account, String password);
}
