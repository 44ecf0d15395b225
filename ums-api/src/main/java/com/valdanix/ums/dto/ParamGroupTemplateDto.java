/*
 * Empty tree-node type that adds nothing to BaseTreeNodeDto.
 */
package com.valdanix.ums.dto;

public class ParamGroupTemplateDto extends BaseTreeNodeDto{
	
}
