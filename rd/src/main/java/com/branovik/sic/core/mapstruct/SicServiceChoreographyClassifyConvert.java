/*
 * MapStruct generates a Spring bean for this interface; toVOs maps each classification entity to
 * its view object, in list order.
 */
package com.branovik.sic.core.mapstruct;

import com.branovik.sic.core.model.SicServiceChoreographyClassify;
import com.branovik.sic.core.vo.SicServiceChoreographyClassifyVO;

import java.util.List;

import org.mapstruct.Mapper;

/**
 * 服务编排分类转换
 */
@Mapper(componentModel = "spring")
public interface SicServiceChoreographyClassifyConvert {

    List<SicServiceChoreographyClassifyVO> toVOs(List<SicServiceChoreographyClassify> classifies);
}
