/*
 * 替身：平台基础库（com.branovik.base.mybatisplus）的实体基类，主键为 MyBatis-Plus 分配的字符串 id。
 */
package com.branovik.base.mybatisplus.mvc.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import org.springframework.beans.BeanUtils;

public abstract class BaseModel implements Serializable {

    @TableId(type = IdType.ASSIGN_ID)
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 复制为同属性的另一个类的新对象（如 VO）
     */
    public <V> V copyProperties(Class<V> clazz) {
        V target = BeanUtils.instantiateClass(clazz);
        BeanUtils.copyProperties(this, target);
        return target;
    }
}
