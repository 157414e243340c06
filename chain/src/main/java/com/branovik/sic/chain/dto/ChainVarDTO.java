/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.branovik.sic.chain.dto;

public class ChainVarDTO {
}
