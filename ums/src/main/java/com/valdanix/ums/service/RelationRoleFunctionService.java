/*
 * Replaces the whole set of function links for one role in a single transaction. It validates the
 * request, then deletes, one by one through the basic DAO, each row that
 * relationRoleFunctionDao.findByApp returns for the role. It then builds one new row per requested
 * function id and batch-saves them. The read DAO supplies the ids to remove and the basic DAO
 * performs both the deletes and the save.
 */
package com.valdanix.ums.service;

import com.google.common.base.Preconditions;
import com.valdanix.dto.Result;
import com.valdanix.ums.IRelationRoleFunctionService;
import com.valdanix.ums.dao.IRelationRoleFunctionBasicDao;
import com.valdanix.ums.dao.IRelationRoleFunctionDao;
import com.valdanix.ums.dto.RelationRoleFunctionDto;
import com.valdanix.ums.model.RelationRoleFunction;
import com.valdanix.ums.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RelationRoleFunctionService implements IRelationRoleFunctionService {
	@Autowired
	private IRelationRoleFunctionDao relationRoleFunctionDao;
	@Autowired
	private IRelationRoleFunctionBasicDao dao;
	
	public Result<List<RelationRoleFunctionDto>> findByRoleIdAndFunctionId(
			String roleId, String functionId) {
		return null;
	}

	@Override
	@Transactional
	public Result<List<RelationRoleFunctionDto>> saveRelationRoleFunction(
			RelationRoleFunctionDto dto) {
		//数据校验
		Preconditions.checkNotNull(dto, "dto为空");
		Util.checkNotNull(dto.getRoleId(), "roleId为空");
		// A null array is rejected here, but an empty array passes and leaves the role with no
		// functions after the delete loop.
		Preconditions.checkNotNull(dto.getFunctionIds(), "functionIds为空");
		
		//先清除掉原先的数据
		List<RelationRoleFunctionDto> relationRoleFunctionDtos = relationRoleFunctionDao.findByApp(dto.getRoleId());
		
		for (RelationRoleFunctionDto rrf : relationRoleFunctionDtos) {
			dao.delete(rrf.getId());
		}
		
		//再新增新的数据
		List<RelationRoleFunction> list = new ArrayList<RelationRoleFunction>();
		if(ArrayUtils.isNotEmpty(dto.getFunctionIds())){
			RelationRoleFunction relationRoleFunction = null;
			for (String functionId : dto.getFunctionIds()) {
				relationRoleFunction = new RelationRoleFunction();
				relationRoleFunction.setRoleId(dto.getRoleId());
				relationRoleFunction.setFunctionId(functionId);
				// Each new row gets a fresh id from Util.newUuid, so a function id repeated in the
				// request becomes separate rows.
				relationRoleFunction.setId(Util.newUuid());
				list.add(relationRoleFunction);
			}
			dao.save(list);
		}
		// The returned list holds the rows found before deletion, not the newly saved ones.
		return Result.newSuccess(relationRoleFunctionDtos);
	}

}
