/*
 * Immutable holder of a product type, built through a Builder whose build refuses a null type with
 * an IllegalArgumentException, so every ProductParams has a non-null type.
 */
package billing2;

public final class ProductParams {

	private final String productType;

	ProductParams(Builder builder, SyntheticMarker marker)
	{
		productType = Builder.getProductType(builder);
	}

	public static Builder newBuilder()
	{
		return new Builder(null);
	}

	public final String getProductType()
	{
		return productType;
	}

	/** Builder for ProductParams. */
	public static class Builder {
		private String productType;

		Builder(BuilderMarker marker)
		{
		}

		static String getProductType(Builder builder)
		{
			return builder.productType;
		}

		public ProductParams build()
		{
			if(this.productType == null)
			{
				throw new IllegalArgumentException("Product type must be set");
			}
			return new ProductParams(this, null);
		}

		/**
		 * Returns this so calls chain, e.g. newBuilder().setProductType(t).build().
		 */
		public Builder setProductType(String productType)
		{
			this.productType = productType;
			return this;
		}
	}
}
