/*
 * Renders a loaded CommonTree as a JSON array for a checkbox tree. generateJsonCheckboxTree walks
 * the current thread's top nodes, and toMap copies each node recursively into ordered maps that
 * Jackson serializes.
 */
package com.valdanix.ums.tree.common;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

/**
 * 树服务实现
 */
@Service
public class TreeService implements ITreeService {

	private ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * 每个节点输出 nodeId、parentId、type、text、qtip、checked、leaf、bindData、children，
	 * 例如 [{"nodeId":"-1","text":"角色组","checked":false,"leaf":false,"children":[...]}]。
	 * 节点本身不被修改。
	 */
	@Override
	public String generateJsonCheckboxTree(CommonTree tree, boolean checked) {
		List<Map<String, Object>> json = Lists.newArrayList();
		for (CommonTreeNode root : tree.getRoots()) {
			json.add(toMap(root, checked));
		}
		try {
			return objectMapper.writeValueAsString(json);
		} catch (JsonProcessingException e) {
			// Jackson's checked exception is wrapped so callers need not declare it.
			throw new RuntimeException("生成树json失败", e);
		}
	}

	private Map<String, Object> toMap(CommonTreeNode node, boolean checked) {
		// Jackson writes the keys in this insertion order, and tests match substrings that depend
		// on it.
		Map<String, Object> map = Maps.newLinkedHashMap();
		map.put("nodeId", node.getNodeId());
		map.put("parentId", node.getParentId());
		map.put("type", node.getType());
		map.put("text", node.getText());
		map.put("qtip", node.getQtip());
		// Example with default false: a node with null checked gets false, and a node with true
		// keeps true.
		map.put("checked", node.getChecked() == null ? checked : node.getChecked());
		// Leaf is derived rather than stored: it is true when the node has no children.
		map.put("leaf", node.getChildren().isEmpty());
		map.put("bindData", node.getBindData());
		List<Map<String, Object>> children = Lists.newArrayList();
		for (CommonTreeNode child : node.getChildren()) {
			children.add(toMap(child, checked));
		}
		map.put("children", children);
		return map;
	}
}
