/*
 * Sets the persistence unit name on every LocalContainerEntityManagerFactoryBean while beans are
 * post-processed, so the factory Spring Boot configures can be injected by that unit name.
 */
package com.valdanix.ums.config;

import com.valdanix.ums.constant.DBConstant;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.stereotype.Component;

/**
 * 给 Spring Boot 自动配置的 EntityManagerFactory 命名持久化单元，
 * 供 @PersistenceContext(unitName = DBConstant.MYSQL_PERSISTENCE_UNIT) 注入
 */
@Component
public class PersistenceUnitConfig implements BeanPostProcessor {

	@Override
	public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
		// This runs before init callbacks, so the name is set before the factory is built; other
		// beans pass through unchanged.
		if (bean instanceof LocalContainerEntityManagerFactoryBean) {
			((LocalContainerEntityManagerFactoryBean) bean).setPersistenceUnitName(DBConstant.MYSQL_PERSISTENCE_UNIT);
		}
		return bean;
	}

	@Override
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		return bean;
	}
}
