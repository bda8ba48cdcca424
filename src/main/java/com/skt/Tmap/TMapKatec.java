package com.skt.Tmap;

/**
 * Converts WGS84 latitude and longitude to KATEC: the Transverse Mercator grid on the Bessel 1841
 * ellipsoid with its origin at 38N 128E, scale 0.9999, false easting 400000 m and false northing
 * 600000 m. The datum moves from WGS84 to the Korean Bessel (Tokyo) datum by the published
 * three-parameter shift (-146.43, 507.89, 681.46) m. After ConvDDD2Kal, mRetX holds the northing
 * (the coordinate along the latitude) and mRetY the easting (along the longitude).
 */
public class TMapKatec {
	private static final double WGS84_A = 6378137.0;
	private static final double WGS84_F = 1 / 298.257223563;
	private static final double BESSEL_A = 6377397.155;
	private static final double BESSEL_F = 1 / 299.1528128;
	private static final double SHIFT_X = -146.43, SHIFT_Y = 507.89, SHIFT_Z = 681.46;
	private static final double LAT0 = Math.toRadians(38), LON0 = Math.toRadians(128);
	private static final double SCALE = 0.9999, FALSE_EASTING = 400000, FALSE_NORTHING = 600000;

	public double mRetX;
	public double mRetY;

	public void ConvDDD2Kal(double lat, double lon) {
		// WGS84 geodetic to earth-centred coordinates, then into the Bessel datum.
		double phi = Math.toRadians(lat), lambda = Math.toRadians(lon);
		double e2 = WGS84_F * (2 - WGS84_F);
		double n = WGS84_A / Math.sqrt(1 - e2 * Math.sin(phi) * Math.sin(phi));
		double x = n * Math.cos(phi) * Math.cos(lambda) - SHIFT_X;
		double y = n * Math.cos(phi) * Math.sin(lambda) - SHIFT_Y;
		double z = n * (1 - e2) * Math.sin(phi) - SHIFT_Z;

		// Earth-centred coordinates back to geodetic ones on the Bessel ellipsoid.
		double be2 = BESSEL_F * (2 - BESSEL_F);
		double p = Math.sqrt(x * x + y * y);
		double bPhi = Math.atan2(z, p * (1 - be2));
		for (int i = 0; i < 10; i++) {
			double bn = BESSEL_A / Math.sqrt(1 - be2 * Math.sin(bPhi) * Math.sin(bPhi));
			double h = p / Math.cos(bPhi) - bn;
			bPhi = Math.atan2(z, p * (1 - be2 * bn / (bn + h)));
		}
		double bLambda = Math.atan2(y, x);

		// Transverse Mercator.
		double ep2 = be2 / (1 - be2);
		double sin = Math.sin(bPhi), cos = Math.cos(bPhi), tan = Math.tan(bPhi);
		double nu = BESSEL_A / Math.sqrt(1 - be2 * sin * sin);
		double t = tan * tan;
		double c = ep2 * cos * cos;
		double a = (bLambda - LON0) * cos;
		double m = meridianArc(bPhi, be2), m0 = meridianArc(LAT0, be2);

		mRetY = FALSE_EASTING + SCALE * nu * (a + (1 - t + c) * Math.pow(a, 3) / 6
				+ (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(a, 5) / 120);
		mRetX = FALSE_NORTHING + SCALE * (m - m0 + nu * tan * (a * a / 2
				+ (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
				+ (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(a, 6) / 720));
	}

	private static double meridianArc(double phi, double e2) {
		double e4 = e2 * e2, e6 = e4 * e2;
		return BESSEL_A * ((1 - e2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi
				- (3 * e2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
				+ (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi)
				- (35 * e6 / 3072) * Math.sin(6 * phi));
	}
}
