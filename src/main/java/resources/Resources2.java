/*
 * Holds resource identifiers as int constants in three groups: view IDs, attribute IDs, and
 * styleable arrays of attribute IDs. Each styleable array comes with index constants that give an
 * attribute's position inside it. These arrays have the form that obtainStyledAttributes accepts,
 * and a TypedArray built from one of them is read with the matching index constants.
 */
package resources;

public final class Resources2
{
	/**
	 * These are static final primitives, so the compiler inlines them into every caller; changing
	 * a value means recompiling all code that uses it.
	 */
	public static final class Id
	{
		/* Defined IDs */
		public static final int tag_transition_group = 2131230932;
		public static final int tag_unhandled_key_event_manager = 2131230933;
        public static final int tag_unhandled_key_listeners = 2131230934;
		public static final int action_container = 2131230736;
        public static final int action_divider = 2131230738;
        public static final int action_image = 2131230739;
        public static final int action_text = 2131230745;
        public static final int actions = 2131230746;
        public static final int async = 2131230766;
        public static final int blocking = 2131230770;
        public static final int chronometer = 2131230781;
        public static final int forever = 2131230811;
        public static final int icon = 2131230818;
        public static final int icon_group = 2131230819;
        public static final int info = 2131230822;
        public static final int italic = 2131230824;
        public static final int line1 = 2131230841;
        public static final int line3 = 2131230842;
        public static final int normal = 2131230868;
        public static final int notification_background = 2131230869;
        public static final int notification_main_column = 2131230870;
        public static final int notification_main_column_container = 2131230871;
        public static final int right_icon = 2131230894;
        public static final int right_side = 2131230895;
        public static final int text = 2131230935;
        public static final int text2 = 2131230936;
        public static final int time = 2131230939;
        public static final int title = 2131230940;
	}
	
	/**
	 * App-level attribute IDs that the Styleable arrays below reference, listed next to framework
	 * attributes with the same names.
	 */
	public static final class Attr
	{
		/**
		 * This is a different ID from android.R.attr.alpha; ColorStateListItem includes both.
		 */
		public static final int alpha = 2130837543;
		
		/**
		 * These font attributes fill the app-level part of FontFamily and FontFamilyFont.
		 */
		public static final int font = 2130837671;
		public static final int fontProviderAuthority = 2130837674;
		public static final int fontProviderCerts = 2130837675;
		public static final int fontProviderFetchStrategy = 2130837676;
		public static final int fontProviderFetchTimeout = 2130837677;
		public static final int fontProviderPackage = 2130837678;
		public static final int fontProviderQuery = 2130837679;
		public static final int fontStyle = 2130837680;
		public static final int fontVariationSettings = 2130837681;
		public static final int fontWeight = 2130837682;
		public static final int ttcIndex = 2130837871;
	}
	
	/**
	 * Each int[] lists attribute IDs. Each Name_attr constant must equal that attribute's position
	 * in its array, so inserting or reordering an entry shifts every later index.
	 */
	public static final class Styleable
	{
		/**
		 * The framework color is at position 0, the framework alpha at 1 and the app-level alpha
		 * at 2, matching the three constants below.
		 */
		public static final int[] ColorStateListItem = {
			android.R.attr.color,
			android.R.attr.alpha,
			resources.Resources2.Attr.alpha};
		
		public static final int ColorStateListItem_android_color = 0;
		public static final int ColorStateListItem_android_alpha = 1;
		public static final int ColorStateListItem_alpha = 2;
		
		/**
		 * This array contains only app-level attributes, six entries at positions 0 to 5.
		 */
		public static final int[] FontFamily = {
            resources.Resources2.Attr.fontProviderAuthority,
            resources.Resources2.Attr.fontProviderCerts,
            resources.Resources2.Attr.fontProviderFetchStrategy,
            resources.Resources2.Attr.fontProviderFetchTimeout,
            resources.Resources2.Attr.fontProviderPackage,
            resources.Resources2.Attr.fontProviderQuery};
		
		/* Indices into FontFamily */
		public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
		
		/**
		 * The five framework attributes come first, at positions 0 to 4, followed by the five
		 * app-level ones in a different order at 5 to 9.
		 */
		public static final int[] FontFamilyFont = {
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            resources.Resources2.Attr.font,
            resources.Resources2.Attr.fontStyle,
            resources.Resources2.Attr.fontVariationSettings,
            resources.Resources2.Attr.fontWeight,
            resources.Resources2.Attr.ttcIndex};
		
        /**
         * As an example, the framework fontWeight is at 1, while the app-level fontWeight is at 8.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
		
		/**
		 * This array holds only framework attributes, twelve entries, and each index follows the
		 * listing order: centerColor is at 7 because it comes after tileMode.
		 */
		public static final int[] GradientColor = {
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY};
		
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_type = 2;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;

        /**
         * Two framework attributes: color at position 0 and offset at position 1.
         */
        public static final int[] GradientColorItem = {
            android.R.attr.color,
            android.R.attr.offset };

        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;

	}
}
