/*
 * Shows banks as name and IFSC rows in the add-beneficiary screen's list. A tap copies the row
 * into that screen's form, and updateList swaps in a filtered list and redraws.
 */
package com.torrelin.user.a1recharge.Adapters.Dmr

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrelin.user.a1recharge.Activities.Home.DmrActivity.AddBenefiaryActivity
import com.torrelin.user.a1recharge.MODELS.Dmr.BankListModel
import com.torrelin.user.a1recharge.R

import java.util.ArrayList

class BankList_Adapter(val context: Context, var list: ArrayList<BankListModel>) :
    RecyclerView.Adapter<BankList_Adapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txt_bank_name: TextView = view.findViewById(R.id.txt_bank_name)
        val txt_ifsc: TextView = view.findViewById(R.id.txt_ifsc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.txt_bank_name.text = model.bank
        holder.txt_ifsc.text = model.ifsc
        // A tap fills the form's IFSC and puts the bank's name in the search box
        holder.itemView.setOnClickListener {
            // These fields are read from the activity class rather than an instance, so they must
            // be set before any row is tapped.
            AddBenefiaryActivity.edt_ifsc.setText(model.ifsc)
            AddBenefiaryActivity.et_bank.setText(model.bank)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Shows the narrowed list that filter() hands in; the activity's full list stays as it is
    fun updateList(list: ArrayList<BankListModel>) {
        this.list = list
        // Redraws every row, since no per-row changes are computed.
        notifyDataSetChanged()
    }
}
