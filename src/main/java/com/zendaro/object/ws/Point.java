package com.zendaro.object.ws;

/**
 * One player's row of the ranking that the ranking server answers.
 */
public final class Point {
	String firstName;
	String lastName;
	String profilePictureUrl;
	int point;
	int rank;

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setProfilePictureUrl(String profilePictureUrl) {
		this.profilePictureUrl = profilePictureUrl;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
