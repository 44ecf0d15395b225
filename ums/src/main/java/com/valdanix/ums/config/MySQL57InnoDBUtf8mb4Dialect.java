package com.valdanix.ums.config;

import org.hibernate.dialect.MySQL57InnoDBDialect;

/**
 * MariaDB / MySQL 5.7 InnoDB 方言，建表使用 utf8mb4 字符集
 */
public class MySQL57InnoDBUtf8mb4Dialect extends MySQL57InnoDBDialect {

	@Override
	public String getTableTypeString() {
		return " ENGINE=InnoDB DEFAULT CHARSET=utf8mb4";
	}
}
