package com.cyleto.kana.utils;

public class RandomMaker {
	
	/**
	 * Returns an array of four unique random numbers from 0 to max - min
	 * @param min
	 * @param max
	 * @return
	 */
	public static int[] getRandom(int min ,int max){
		
		// The range must hold at least four values, or the redraw loop never ends.
		int[] randoms = new int[4];
		int i;
		int j;
		int random;
		
		for (i = 0; i < randoms.length; i++) {
			
			// For a range of n = max - min + 1 values, this yields 0 to n-1. With n = 10 that is 0
			// to 9.
			random = (int)Math.round(Math.random() * (max -min + 1) - 0.5);
			
			// repeat this slot if the number was already drawn
			for (j = 0; j < i; j++) {
					
					if (randoms[j] == random) {
						i--;
						break;
					}
			}
			
			if (j == i) {
				randoms[i] = random;
			}
		}
		
		return randoms;
	}
	
	/**
	 * Returns the Random Position(integer) from 1 to 4
	 * @return
	 */
	public static int getPosition(){
		
		// 4x + 0.5 lies in [0.5, 4.5), which rounds to 1 through 4.
		int randomPosition = (int)Math.round(4 * Math.random() + 0.5);
		
		return randomPosition;
	}
	
}
