/*
 * Writes a one-sheet XLSX from header rows and data rows through EasyExcel, with fixed header row
 * height, content row height and column width. The second overload sets up an HTTP attachment
 * download and streams the workbook into the response.
 */
package com.branovik.sic.data.set.util;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.metadata.Head;
import com.alibaba.excel.metadata.data.WriteCellData;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.alibaba.excel.write.metadata.holder.WriteSheetHolder;
import com.alibaba.excel.write.style.column.AbstractColumnWidthStyleStrategy;
import com.alibaba.excel.write.style.row.AbstractRowHeightStyleStrategy;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * @note easyExcel工具类
 **/
public class EasyExcelUtil {

	/**
	 * @param outputStream 输出流
	 * @note 使用easyExcel导出数据
	 **/
	public static void exportExcel(String sheetName, OutputStream outputStream, List<List<String>> headList, List<List<Object>> dataList) {
		EasyExcel.write(outputStream)
				.excelType(ExcelTypeEnum.XLSX)
				.registerWriteHandler(new AbstractRowHeightStyleStrategy() {
					@Override
					protected void setHeadColumnHeight(Row row, int i) {
						// POI row height is in twentieths of a point, so 700 gives 35 pt headers
						// and 600 gives 30 pt content rows.
						row.setHeight((short) 700);
					}

					@Override
					protected void setContentColumnHeight(Row row, int i) {
						row.setHeight((short) 600);
					}
				})
				.registerWriteHandler(new AbstractColumnWidthStyleStrategy() {
					@Override
					protected void setColumnWidth(WriteSheetHolder writeSheetHolder, List<WriteCellData<?>> list, Cell cell, Head head, Integer integer, Boolean aBoolean) {
						// POI column width is in 1/256 of a character, so 10000 is about 39
						// characters for every column written.
						writeSheetHolder.getSheet().setColumnWidth(cell.getColumnIndex(), 10000);
					}
				})
				.head(headList)
				.sheet(sheetName)
				.doWrite(dataList);
	}

	/**
	 * @param response 响应
	 * @note 使用easyExcel导出数据
	 **/
	public static void exportExcel(String fileName, String sheetName, HttpServletResponse response, List<List<String>> headList, List<List<Object>> dataList) throws IOException {
		// The extension is added before encoding. UTF-8 encoding keeps non-ASCII names usable in
		// the header; spaces are encoded as %20, not the form encoding's +.
		fileName = URLEncoder.encode(fileName + ".xlsx", StandardCharsets.UTF_8).replace("+", "%20");
		response.setContentType("APPLICATION/OCTET-STREAM");
		// Lets cross-origin browser scripts read the file name from Content-Disposition.
		response.setHeader("Access-Control-Expose-Headers", "Content-Disposition");
		response.addHeader("Content-Disposition", "attachment;filename=" + fileName);
		// try-with-resources closes the response stream once the workbook is written.
		try (OutputStream outputStream = response.getOutputStream()) {
			exportExcel(sheetName, outputStream, headList, dataList);
		}
	}

}
