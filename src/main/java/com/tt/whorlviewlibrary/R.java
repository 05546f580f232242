package com.tt.whorlviewlibrary;

public final class R {

    public static final class attr {
        /**
         * 旋转颜色
         */
        public static final int whorlview_circle_colors = 0x7f01019d;
        /**
         * 旋转速度
         */
        public static final int whorlview_circle_speed = 0x7f01019e;
        /**
         * 视差值
         */
        public static final int whorlview_parallax = 0x7f01019f;
        /**
         * 毛边张开的角度
         */
        public static final int whorlview_sweepAngle = 0x7f0101a0;
        /**
         * 粗细
         */
        public static final int whorlview_strokeWidth = 0x7f0101a1;
    }
    public static final class id {
        public static final int fast = 0x7f0e0062;
        public static final int medium = 0x7f0e0063;
        public static final int slow = 0x7f0e0064;
    }


    public static final class string {

        public static final int app_name = 0x7f07001d;

    }

    public static final class styleable {
        public static final int[] whorlview_style = {
                R.attr.whorlview_circle_colors,
                R.attr.whorlview_circle_speed,
                R.attr.whorlview_parallax,
                R.attr.whorlview_sweepAngle,
                R.attr.whorlview_strokeWidth
        };
        public static final int whorlview_style_whorlview_circle_colors = 0;
        public static final int whorlview_style_whorlview_circle_speed = 1;
        public static final int whorlview_style_whorlview_parallax = 2;
        public static final int whorlview_style_whorlview_strokeWidth = 4;
        public static final int whorlview_style_whorlview_sweepAngle = 3;
    }

    public static final class color {
        public static final int whorlview_material_blue = 0x7f0c0067;
        public static final int whorlview_material_green = 0x7f0c0068;
        public static final int whorlview_material_red = 0x7f0c0069;
    }
    
}
