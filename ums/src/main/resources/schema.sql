-- 请求映射编码表（MappingController 按 url 更新 code）
CREATE TABLE IF NOT EXISTS mapping (
  url VARCHAR(255) NOT NULL,
  code VARCHAR(255),
  PRIMARY KEY (url)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
