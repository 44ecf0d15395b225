/*
 * Spring Data uses this class as the base of every repository that extends BaseRepository; the
 * only behaviour it changes is findOne.
 */
package com.valdanix.util.jpa;

import java.io.Serializable;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;

/**
 * DAO 基础实现：以 @EnableJpaRepositories(repositoryBaseClass = BaseRepositoryImpl.class) 注册。
 * findOne 的 id 为空时返回 null（按“未找到”处理），不抛异常
 */
public class BaseRepositoryImpl<T, ID extends Serializable> extends SimpleJpaRepository<T, ID>
		implements BaseRepository<T, ID> {

	/**
	 * Spring Data creates the base class by reflection using this (entity information,
	 * EntityManager) signature, so the signature must stay as it is.
	 */
	public BaseRepositoryImpl(JpaEntityInformation<T, ?> entityInformation, EntityManager entityManager) {
		super(entityInformation, entityManager);
	}

	@Override
	public T findOne(ID id) {
		// SimpleJpaRepository.findOne rejects a null id with IllegalArgumentException; this check
		// returns null before that happens.
		return id == null ? null : super.findOne(id);
	}
}
