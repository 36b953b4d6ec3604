/*
 * Holds the widgets of one comment row and the CommentEntity bound to it, so recycled rows and the
 * delete button can reach that entity.
 */
package com.norlaro.dgzp.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.entity.CommentDetailEntity.CommentEntity;

//包含控件的对象
public class CommentViewHolder{
	final CommentAdapter owner;
	TextView nameView;
	TextView contentView;
	ImageView avatar;
	Button deleteButton;
	CommentEntity entity; //记住当前的entity
	
	public CommentViewHolder(CommentAdapter owner){
		this.owner = owner;
		
	}
}
