/*
 * Pairs a tab identifier with one multi-product discount promotion and the products it groups, as
 * a plain mutable holder.
 */
package com.garbevia.bestring.models.cloudtabs;

import com.garbevia.bestring.models.MultiProductDiscountPromotion;
import com.garbevia.bestring.models.Product;

import java.util.List;

public class TabMultiProductDiscountPromotion
{
	private long tabId;
	
	private MultiProductDiscountPromotion multiProductDiscountPromotion;
                
	private List <Product> productGroup;
	
	/**
	 * Leaves tabId at 0 and the promotion and product list null until the setters run.
	 */
	public TabMultiProductDiscountPromotion (){};

	public TabMultiProductDiscountPromotion( long tabId, MultiProductDiscountPromotion multiProductDiscountPromotion, List<Product> productGroup) {
	
		this.tabId=tabId;
		this.multiProductDiscountPromotion=multiProductDiscountPromotion;
		// The caller's list is kept by reference, not copied, so later changes to it show through
		// getProductGroup.
		this.productGroup=productGroup;
		
	}

	public long getTabId() {
		return tabId;
	}

	public void setTabId(long tabId) {
		this.tabId = tabId;
	}

	public MultiProductDiscountPromotion getMultiProductDiscountPromotion() {
		return multiProductDiscountPromotion;
	}

	public void setMultiProductDiscountPromotion(
			MultiProductDiscountPromotion multiProductDiscountPromotion) {
		this.multiProductDiscountPromotion = multiProductDiscountPromotion;
	}

	public List<Product> getProductGroup() {
		return productGroup;
	}

	/**
	 * Swaps in the given list reference without copying it.
	 */
	public void setProductGroup(List<Product> productGroup) {
		this.productGroup = productGroup;
	}
	
		
}
