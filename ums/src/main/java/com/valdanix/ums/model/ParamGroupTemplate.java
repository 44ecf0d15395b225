/*
 * A JPA entity stored in ums_param_group_template that adds nothing to BaseTreeNode except the
 * table name constant.
 */
package com.valdanix.ums.model;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 参数组模板
 */
@Entity
@Table(name = "ums_param_group_template")
@SuppressWarnings("serial")
public class ParamGroupTemplate extends BaseTreeNode{

	public static final String TABLE_NAME = "ums_param_group_template";
}
