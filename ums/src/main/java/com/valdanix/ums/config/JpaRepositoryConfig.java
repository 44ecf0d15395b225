package com.valdanix.ums.config;

import com.valdanix.ums.UmsApplication;
import com.valdanix.util.jpa.BaseRepositoryImpl;

import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * UMS 的 DAO 以 BaseRepositoryImpl 为实现基类
 */
@Configuration
@EnableJpaRepositories(basePackageClasses = UmsApplication.class, repositoryBaseClass = BaseRepositoryImpl.class)
public class JpaRepositoryConfig {
}
