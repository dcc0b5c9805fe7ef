package com.rallerel.oa.http;

import java.io.Serializable;

/**
 * @des 实体类的标记接口，继承Serializable。
 */
public interface JsonInterface extends Serializable {
}
