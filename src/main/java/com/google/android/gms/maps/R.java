package com.google.android.gms.maps;

public final class R {
    private R() {
    }

    public static final class attr {

        public static final int ambientEnabled = 2130968636;
        public static final int backgroundColor = 2130968798;
        public static final int cameraBearing = 2130968889;
        public static final int cameraMaxZoomPreference = 2130968890;
        public static final int cameraMinZoomPreference = 2130968891;
        public static final int cameraTargetLat = 2130968892;
        public static final int cameraTargetLng = 2130968893;
        public static final int cameraTilt = 2130968894;
        public static final int cameraZoom = 2130968895;
        public static final int latLngBoundsNorthEastLatitude = 2130969460;
        public static final int latLngBoundsNorthEastLongitude = 2130969461;
        public static final int latLngBoundsSouthWestLatitude = 2130969462;
        public static final int latLngBoundsSouthWestLongitude = 2130969463;
        public static final int liteMode = 2130969581;
        public static final int mapId = 2130969588;
        public static final int mapType = 2130969589;
        public static final int uiCompass = 2130970244;
        public static final int uiMapToolbar = 2130970245;
        public static final int uiRotateGestures = 2130970246;
        public static final int uiScrollGestures = 2130970247;
        public static final int uiScrollGesturesDuringRotateOrZoom = 2130970248;
        public static final int uiTiltGestures = 2130970249;
        public static final int uiZoomControls = 2130970250;
        public static final int uiZoomGestures = 2130970251;
        public static final int useViewLifecycle = 2130970287;
        public static final int zOrderOnTop = 2130970357;

        private attr() {
        }
    }

    public static final class id {
        public static final int hybrid = 2131362755;
        public static final int none = 2131363271;
        public static final int normal = 2131363272;
        public static final int satellite = 2131363606;
        public static final int terrain = 2131363825;

        private id() {
        }
    }

    public static final class styleable {
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_backgroundColor = 1;
        public static final int MapAttrs_cameraBearing = 2;
        public static final int MapAttrs_cameraMaxZoomPreference = 3;
        public static final int MapAttrs_cameraMinZoomPreference = 4;
        public static final int MapAttrs_cameraTargetLat = 5;
        public static final int MapAttrs_cameraTargetLng = 6;
        public static final int MapAttrs_cameraTilt = 7;
        public static final int MapAttrs_cameraZoom = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static final int MapAttrs_liteMode = 13;
        public static final int MapAttrs_mapId = 14;
        public static final int MapAttrs_mapType = 15;
        public static final int MapAttrs_uiCompass = 16;
        public static final int MapAttrs_uiMapToolbar = 17;
        public static final int MapAttrs_uiRotateGestures = 18;
        public static final int MapAttrs_uiScrollGestures = 19;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
        public static final int MapAttrs_uiTiltGestures = 21;
        public static final int MapAttrs_uiZoomControls = 22;
        public static final int MapAttrs_uiZoomGestures = 23;
        public static final int MapAttrs_useViewLifecycle = 24;
        public static final int MapAttrs_zOrderOnTop = 25;
        public static final int[] MapAttrs = new int[]{2130968636, 2130968798,
                2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130969460,
                2130969461, 2130969462, 2130969463, 2130969581, 2130969588, 2130969589, 2130970244,
                2130970245, 2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251,
                2130970287, 2130970357};

        private styleable() {
        }
    }
}
